/*
 * Feeds CartItemView rows to a RecyclerView from the list in items. Each bind passes the adapter's
 * update callback and the row's STRCartItem to the view, and the view then rebinds itself.
 */
package app.cart

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.binding.PropertyObserver
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCartItem

/**
 * The cart's rows. A new list of [items] is diffed against the old one (PropertyObserver case 9),
 * so only changed lines rebind.
 */
class CartListAdapter(private val config: PeltedorConfig) : RecyclerView.Adapter<CartItemHolder>() {
    var items: Any? by PropertyObserver(this)

    /**
     * items must already hold a list of STRCartItem when the RecyclerView asks for the count.
     */
    private val rows get() = items as List<STRCartItem>

    var onUpdateCart: ((STRCartItem, Int, () -> Unit) -> Unit)? = null

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CartItemHolder(
        this,
        CartItemView(parent.context, config).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    )

    override fun onBindViewHolder(holder: CartItemHolder, position: Int) {
        // Assigned on every bind, so a recycled view picks up the adapter's current callback.
        holder.cartView.onUpdateCart = onUpdateCart
        // This assignment runs CartItemView's setter, which rebinds the row.
        holder.cartView.cartItem = rows[position]
    }
}
