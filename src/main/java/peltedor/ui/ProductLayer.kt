package peltedor.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.cart.CartListView
import app.peltedor.groups.LazyViewFactory
import android.app.Dialog
import com.appsamurai.peltedor.R
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import productcard.ProductBuyCallbacks

/**
 * A story's product layer for [product], the products of one group. State 0 shows its icon, 1 the
 * product sheet, 2 the sheet with the cart's checkout dialog over it. Cart changes, adds and
 * purchases go to the host through the on… callbacks, which answer with the new cart or a refusal;
 * the defaults do nothing.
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
        (ViewFactory(context, this, 0)() as ProductSheetView).apply {
            onAddToCart = { item -> send(this@ProductLayer.onAddToCart, item) }
            // Buy Now (LazyViewFactory kind 5) hands the card's product and quantity to the host
            card.onBuyNowClick = { item, quantity, onSuccess, onFailure ->
                ViewActionRunnable(this@ProductLayer, 1)()
                this@ProductLayer.onBuyNow(item, quantity, onSuccess, onFailure)
            }
            buyAnswers = answers(true)
        }
    }

    internal val cartList by lazy { ViewFactory(context, this, 1)() as CartListView }

    /** The checkout: the cart's list in a dialog over the sheet, with a close button (LazyViewFactory kind 4). */
    internal val checkout by lazy {
        Dialog(context).apply {
            val close = (LazyViewFactory(4, this, context)() as TextView).apply {
                setText(R.string.peltedor_story_close)
                // Its white text on black, as the sheet's other buttons
                setBackgroundColor(Color.BLACK)
            }
            setContentView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                addView(close)
                addView(cartList)
            })
        }
    }

    init {
        updateState(0)
    }

    fun updateState(state: Int) {
        this.state = state
        removeAllViews()
        val content = when (state) {
            1 -> sheet
            2 -> {
                LazyViewFactory(3, this, cart?.items ?: emptyList<STRCartItem>())()
                checkout.show()
                sheet
            }
            else -> icon
        }
        addView(content)
        progressView.visibility = View.GONE
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    // The progress shows until the host answers
    private fun send(action: (STRProductItem, Int, (STRCart?) -> Unit, (STRCartEventResult?) -> Unit) -> Any, item: STRProductItem) {
        ViewActionRunnable(this, 1)()
        val answers = answers(false)
        action(item, 1, answers.onSuccess, answers.onFailure)
    }

    // The host's answer hides the progress and shows on the sheet; an accepted purchase goes on to checkout
    private fun answers(checkout: Boolean): ProductBuyCallbacks {
        val main = Handler(Looper.getMainLooper())
        return ProductBuyCallbacks({ newCart ->
            main.post {
                progressView.visibility = View.GONE
                if (newCart != null) cart = newCart
                sheet.showAdded(cart)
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
