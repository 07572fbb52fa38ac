package app.peltedor.layout

import android.view.View

object ViewLookup {
    /** The view with [id] in [root]'s tree, or null. */
    fun <T : View> findChildViewById(id: Int, root: View): T? = root.findViewById(id)
}
