package app.peltedor.util

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of one-text rows: each row shows what [text] makes of its entry in [rows]. */
abstract class TextRowsAdapter : RecyclerView.Adapter<TextRowsAdapter.Row>() {
    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    protected abstract val rows: List<*>

    protected abstract fun text(entry: Any?): CharSequence?

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = text(rows[position])
    }
}
