package app.peltedor.binding

import android.widget.LinearLayout
import android.widget.TextView
import app.peltedor.databinding.HeaderBinding

/**
 * A story header's views as its observers read them: the story title, and the container that
 * reads the header out.
 */
internal class HeaderBindingHolder(val viewBinding: HeaderBinding) {
    val parentBinding: HeaderBinding
        get() = viewBinding

    val title: TextView
        get() = viewBinding.title

    val container: LinearLayout
        get() = viewBinding.headerLayout
}
