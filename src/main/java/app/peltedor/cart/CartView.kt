package app.peltedor.cart

import app.peltedor.binding.PropertyObserver
import app.peltedor.util.TextRowsAdapter
import com.appsamurai.peltedor.data.managers.product.STRCartItem

/** The cart's rows, a product and its quantity each; setting [items] updates only the rows that changed. */
class CartView : TextRowsAdapter() {
    var items: Any? by PropertyObserver(this)

    override val rows get() = items as List<*>

    override fun text(entry: Any?) = (entry as STRCartItem).let { "${it.item.title} × ${it.quantity}" }
}
