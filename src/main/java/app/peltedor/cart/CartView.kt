package app.peltedor.cart

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.binding.PropertyObserver
import com.appsamurai.peltedor.data.managers.product.STRCartItem

/** The cart's rows, a product and its quantity each; setting [items] updates only the rows that changed. */
class CartView : RecyclerView.Adapter<CartView.Row>() {
    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    var items: Any? by PropertyObserver(this)

    private val rows get() = items as List<*>

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = rows[position] as STRCartItem
        holder.text.text = "${item.item.title} × ${item.quantity}"
    }
}
