/*
 * Supplies a single text row that labels a variant list, sized from componentHeight and drawn in
 * the story's interactive typeface.
 */
package peltedor.variants

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appsamurai.peltedor.config.PeltedorConfig

internal class HeaderAdapter(private val config: PeltedorConfig) :
    RecyclerView.Adapter<HeaderViewHolder>() {

    var componentHeight = 0

    var headerText = ""

    override fun getItemCount(): Int {
        // Always exactly one row, even when headerText is empty.
        return 1
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // headerText is read only at bind time, so a new value shows only after the adapter is
        // notified.
        holder.textView?.text = headerText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val textView = TextView(parent.context)
        // componentHeight is read only when the view is created, so it must be set before the list
        // first lays out; for example, 100 px gives 35 px text and a 100 px tall row.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (componentHeight * 0.35).toFloat()
        )
        textView.gravity = Gravity.CENTER
        textView.isAllCaps = true
        textView.setTypeface(config.story.interactiveTypeface)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, componentHeight)
        return HeaderViewHolder(textView)
    }
}
