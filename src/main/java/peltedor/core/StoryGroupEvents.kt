package peltedor.core

import android.content.Context
import app.peltedor.model.EndpointConstants
import app.peltedor.model.PeltedorItem
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.PeltedorInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import peltedor.network.ApiRequest

/**
 * Posts the library's events to the analytics endpoint of the current token, and tells
 * [onStoryEvent] of each. Without a token nothing is sent.
 */
class StoryGroupEvents(val context: Context, private val onStoryEvent: ((SelectionState, JsonObject?) -> Unit)? = null) {
    @Volatile
    var peltedorInit: PeltedorInit? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Tracks [event] of [group] at [story]. */
    internal fun sendEvent(event: SelectionState, group: StoryGroupItem?, story: PeltedorItem?) = track(event, buildJsonObject {
        group?.let { put("gid", it.groupId) }
        story?.let { put("sid", it.storyId) }
    })

    /** Tracks [event] of [group] at [story], with [extra]'s fields added to the payload. */
    internal fun send(
        event: SelectionState, group: StoryGroupItem?, story: PeltedorItem?, layer: Any?, reaction: Any?, extra: JsonObject?,
        vararg rest: Any?,
    ) = track(event, buildJsonObject {
        group?.let { put("gid", it.groupId) }
        story?.let { put("sid", it.storyId) }
        extra?.forEach { (key, value) -> put(key, value) }
    })

    fun track(event: SelectionState, payload: JsonObject?) {
        onStoryEvent?.invoke(event, payload)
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
