package app.peltedor.util

import android.view.View

/** Finds a bound layout's child view by id; null when the layout lacks it. */
object ViewLookup {
    fun findById(id: Int, root: View): View? = root.findViewById(id)
}
