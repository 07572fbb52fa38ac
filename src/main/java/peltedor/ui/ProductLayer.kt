package peltedor.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.cart.CartListView
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem

/**
 * A story's product layer for [product], the products of one group. State 0 shows its icon, 1 the
 * product sheet, 2 the cart (checkout). Cart changes, adds and purchases go to the host through
 * the on… callbacks, which answer with the new cart or a refusal; the defaults do nothing.
 */
class ProductLayer(context: Context, val config: PeltedorConfig, val product: List<STRProductItem>) : FrameLayout(context) {
    var cart: STRCart? = null

    var onUpdateCart: (STRCartItem?, Int, (STRCart?) -> Unit, (STRCartEventResult?) -> Unit) -> Any = CartItemHandler.CART_INSTANCE
    var onAddToCart: (STRProductItem, Int, (STRCart?) -> Unit, (STRCartEventResult?) -> Unit) -> Any = CartItemHandler.PRODUCT_INSTANCE
    var onBuyNow: (STRProductItem, Int, (STRCart?) -> Unit, (STRCartEventResult?) -> Unit) -> Any = CartItemHandler.PRODUCT_INSTANCE

    var state = 0
        private set

    val progressView = (LayoutFactory(context, 24)() as View).apply { visibility = View.GONE }

    internal val icon by lazy { ViewFactory(context, this, 2)() as View }

    internal val sheet by lazy {
        (ViewFactory(context, this, 0)() as GroupListContext).apply {
            onAddToCart = { item -> send(this@ProductLayer.onAddToCart, item, false) }
            onBuyNow = { item -> send(this@ProductLayer.onBuyNow, item, true) }
        }
    }

    internal val cartList by lazy { ViewFactory(context, this, 1)() as CartListView }

    init {
        updateState(0)
    }

    fun updateState(state: Int) {
        this.state = state
        removeAllViews()
        val content = when (state) {
            1 -> sheet
            2 -> cartList.apply { setup(cart?.items ?: emptyList()) }
            else -> icon
        }
        addView(content)
        progressView.visibility = View.GONE
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    // The progress shows until the host answers; an accepted purchase goes on to checkout
    private fun send(action: (STRProductItem, Int, (STRCart?) -> Unit, (STRCartEventResult?) -> Unit) -> Any, item: STRProductItem, checkout: Boolean) {
        ViewActionRunnable(this, 1)()
        val main = Handler(Looper.getMainLooper())
        action(item, 1, { newCart ->
            main.post {
                progressView.visibility = View.GONE
                if (newCart != null) cart = newCart
                sheet.showAdded()
                if (checkout) sheet.onGoToCheckout()
            }
        }, { result ->
            main.post {
                progressView.visibility = View.GONE
                sheet.showFailure(result?.failMessage)
            }
        })
    }

    companion object {
        /** The layer's kind when the story names none. */
        @JvmField
        val DEFAULT_KIND = 0

        /** The layer's list of items: the cart's. */
        fun getItemList(layer: ProductLayer) = layer.cartList
    }
}
