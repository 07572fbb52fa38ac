package peltedor.variants

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The variant picker's header cell: the variant's name.
 */
internal class HeaderViewHolder(val textView: TextView?) : RecyclerView.ViewHolder(textView!!)
