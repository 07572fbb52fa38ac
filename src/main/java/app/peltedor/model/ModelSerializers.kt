package app.peltedor.model

import kotlinx.serialization.json.Json
import peltedor.core.SingletonFactory

/**
 * The Json that story media are decoded with: SingletonFactory's kind 5.
 */
internal val SOURCE_VALUE: () -> Json = { SingletonFactory.FEED_JSON() as Json }

/** The plugin serializers of the swipe and comment layers, by the names PeltedorTypeDeserializer uses. */
internal val SwipeActionLayerSerializer = SwipeActionLayer.serializer()

internal val PeltedorCommentLayerSerializer = PeltedorCommentLayer.serializer()
