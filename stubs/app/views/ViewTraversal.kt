/* Stand-in for an outside view helper (origin unclear): traverse gives the view and its descendants. */
package app.views

import android.view.View
import android.view.ViewGroup

object ViewTraversal {
    @JvmStatic
    fun traverse(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { traverse(g.getChildAt(it)) } } ?: emptyList())
}
