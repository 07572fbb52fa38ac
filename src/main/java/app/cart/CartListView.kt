/*
 * Shows cart items as a vertical list with a fixed gap between rows. A CartListAdapter backs the
 * list and receives both the items from setup and the update callback.
 */
package app.cart

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import display.ScreenMetrics

class CartListView(
    context: Context,
    config: PeltedorConfig,
) : RecyclerView(context, null, 0) {
    val cartAdapter = CartListAdapter(config)

    internal var onUpdateCart: ((STRCartItem, Int, () -> Unit) -> Unit)? = null
        set(value) {
            field = value
            // Forwarded on every set, so the adapter always holds the latest callback, null
            // included.
            cartAdapter.onUpdateCart = value
        }

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = cartAdapter
        isNestedScrollingEnabled = false
        // The gap is 1.875% of screen height, truncated, so 2400 px gives 45 px; edge 0 selects
        // vertical spacing.
        val verticalSpaceHeight = ((0.01875 * ScreenMetrics.screenBounds().height()).toInt())
        addItemDecoration(SpacingDecoration(verticalSpaceHeight, 0))
    }

    fun setup(items: List<STRCartItem>) {
        val groupProductList = items.toList()
        with(cartAdapter) {
            this.items = groupProductList
        }
    }
}
