package app.peltedor.result

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.binding.PropertyObserver
import com.appsamurai.peltedor.data.managers.product.STRProductItem

/**
 * Products found, a row per product group showing its last variant's title and price; setting
 * [results] updates only the rows that changed.
 */
class ResultView : RecyclerView.Adapter<ResultView.Row>() {
    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    var results: Any? by PropertyObserver(this)

    private val rows get() = results as List<*>

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val product = (rows[position] as List<*>?)?.lastOrNull() as STRProductItem?
        holder.text.text = product?.let { "${it.title} ${it.salesPrice ?: it.price}" }
    }
}
