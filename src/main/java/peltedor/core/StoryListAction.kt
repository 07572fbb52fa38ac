/*
 * Single-argument lambdas acting on a shared items list, with kind picking the action. Kind 0 is a
 * JsonArrayBuilder block that writes the numeric ids of the story groups in items;
 * PeltedorLoadCoroutine uses it to fill sg_ids. Kind 1 appends a String argument to items, and the
 * remaining kinds hand items to methods of the argument.
 */
package peltedor.core

import app.peltedor.model.StoryGroupItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlin.jvm.internal.Lambda

/**
 * Shared single-argument lambdas over [items]; [kind] selects the action.
 */
class StoryListAction(val items: ArrayList<Any?>, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = value as JsonArrayBuilder
                val elements = ArrayList<JsonPrimitive>()
                for (group in items) {
                    // Only numeric story group ids are reported
                    val id = (group as StoryGroupItem).groupId.toIntOrNull() ?: continue
                    elements.add(JsonPrimitive(id))
                }
                for (element in elements) {
                    builder.add(element)
                }
                Unit
            }
            1 -> {
                // This changes the items list held by this lambda, which other holders of that
                // list will also see.
                items.add(value as String)
                Unit
            }
            2 -> (value as xa.u_2).g(items, xa.t_2.g)
            3 -> (value as xa.u_2).i(items)
            4 -> (value as xa.u_2).g(items, xa.t_2.g)
            else -> (value as xa.u_2).i(items)
        }
    }
}
