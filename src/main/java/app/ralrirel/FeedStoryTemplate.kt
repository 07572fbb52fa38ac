package app.ralrirel

import org.json.JSONArray
import org.json.JSONObject

/**
 * A story of an automated-shoppable group used as a template: its product slots, and its JSON.
 */
data class FeedStoryTemplate(val placeholders: List<ProductPlaceholder>, val story: JSONObject)

/**
 * The objects of a JSON array, in order.
 */
operator fun JSONArray.iterator(): Iterator<JSONObject> = (0 until length()).asSequence().map { getJSONObject(it) }.iterator()
