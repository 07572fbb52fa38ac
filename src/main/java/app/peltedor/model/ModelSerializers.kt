package app.peltedor.model

import kotlinx.serialization.json.Json
import peltedor.routing.RouteResolver

/**
 * The Json that story media are decoded with, set up as SingletonFactory's kind 5.
 */
internal val SOURCE_VALUE: () -> Json = { RouteResolver.resolve(FunctionRouter.ALPHA) }

/** The plugin serializers of the swipe and comment layers, by the names PeltedorTypeDeserializer uses. */
internal val SwipeActionLayerSerializer = SwipeActionLayer.serializer()

internal val PeltedorCommentLayerSerializer = PeltedorCommentLayer.serializer()
