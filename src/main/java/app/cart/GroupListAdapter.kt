package app.cart

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.groups.ListDiffCallback
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCartItem

/**
 * The cart's rows. A new list is diffed against the old one, so only changed lines rebind.
 */
class GroupListAdapter(private val config: PeltedorConfig) : RecyclerView.Adapter<CartItemHolder>() {
    var items: List<STRCartItem> = emptyList()
        set(value) {
            val old = field
            field = value
            DiffUtil.calculateDiff(ListDiffCallback(old, value, this, 2)).dispatchUpdatesTo(this)
        }

    var onUpdateCart: ((STRCartItem, Int, () -> Unit) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CartItemHolder(
        this,
        CartItemView(parent.context, config).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    )

    override fun onBindViewHolder(holder: CartItemHolder, position: Int) {
        holder.cartView.onUpdateCart = onUpdateCart
        holder.cartView.cartItem = items[position]
    }
}
