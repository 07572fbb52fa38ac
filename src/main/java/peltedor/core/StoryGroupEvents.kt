package peltedor.core

import android.content.Context
import app.peltedor.model.EndpointConstants
import app.peltedor.model.PeltedorItem
import app.peltedor.model.PeltedorLayerItem
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.JsonArrayBuilder
import app.peltedor.ui.ProductJsonSerializer
import app.peltedor.ui.StoryGroupPresenter
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.PeltedorInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import peltedor.network.ApiRequest

/**
 * Posts the library's events to the analytics endpoint of the current token, and tells
 * [onStoryEvent] of each ([onStoryProductEvent] of the product ones). Without a token nothing is sent.
 */
class StoryGroupEvents(
    val context: Context,
    private val onStoryEvent: ((SelectionState, JsonObject?) -> Unit)? = null,
    private val onStoryProductEvent: ((SelectionState, JsonObject?) -> Unit)? = null,
) {
    @Volatile
    var peltedorInit: PeltedorInit? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Tracks [event] of [group] at [story]; [fields] adds the event's own fields to the payload. */
    internal fun trackStory(event: SelectionState, group: StoryGroupItem?, story: PeltedorItem?, fields: JsonObjectBuilder.() -> Unit = {}) =
        track(event, buildJsonObject {
            group?.let { put("gid", it.groupId) }
            story?.let { put("sid", it.storyId) }
            fields()
        })

    /** Tracks [event] of [group] at [story]. */
    internal fun sendEvent(event: SelectionState, group: StoryGroupItem?, story: PeltedorItem?) = trackStory(event, group, story)

    /**
     * Tracks a cart event: the cart item's product (in the language and country of [page]'s
     * config) and its quantity change, the product layer, and the cart as it stands.
     */
    internal fun sendCartEvent(
        event: SelectionState, item: STRCartItem, quantity: Int, group: StoryGroupItem?, story: PeltedorItem?, layer: PeltedorLayerItem, cart: STRCart?,
        page: StoryGroupPresenter,
    ) = trackStory(event, group, story) {
        put("layer_id", layer.layerId)
        put("quantity", quantity)
        putJsonArray("products", ProductJsonSerializer(item.item, page, 1) as JsonArrayBuilder.() -> Unit)
        cart?.let { c -> putJsonArray("cart") { c.items.forEach { addJsonObject { it.item.serialize(this, null, null); put("quantity", it.quantity) } } } }
    }

    /**
     * Tracks [event] of [group] at [story]: a reaction's [layer] id and the [reaction] data its
     * caller built, and [extra]'s fields, are added to the payload.
     */
    internal fun send(
        event: SelectionState, group: StoryGroupItem?, story: PeltedorItem?, layer: Any?, reaction: Any?, extra: JsonObject?,
        vararg rest: Any?,
    ) = trackStory(event, group, story) {
        (layer as? PeltedorLayerItem)?.let { put("layer_id", it.layerId) }
        reaction?.let { put("reaction", it.toString()) }
        extra?.forEach { (key, value) -> put(key, value) }
    }

    /** Tracks [event] of [group] at [story] with [eventProperties] in the payload. */
    internal fun trackEvent(event: SelectionState, group: StoryGroupItem?, story: PeltedorItem?, eventProperties: JsonObject) =
        send(event, group, story, null, null, eventProperties)

    fun track(event: SelectionState, payload: JsonObject?) {
        if (event.name.startsWith("Product")) onStoryProductEvent?.invoke(event, payload) else onStoryEvent?.invoke(event, payload)
        val token = peltedorInit?.peltedorId?.takeIf { it.isNotBlank() } ?: return
        val body = buildJsonObject {
            put("event_type", event.name)
            put("timestamp", System.currentTimeMillis())
            if (payload != null) put("payload", payload)
        }
        scope.launch {
            object : ApiRequest(EndpointConstants.analyticsUrl(token), "POST", body.toString()) {}.execute()
        }
    }
}
