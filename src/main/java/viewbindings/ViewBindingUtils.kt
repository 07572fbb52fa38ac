package viewbindings

import android.view.View
import app.peltedor.layout.ViewLookup

/** Finds a layout's views by id, as any view. */
object ViewBindingUtils {
    fun findChildViewById(id: Int, root: View): View? = ViewLookup.findChildViewById(id, root)
}
