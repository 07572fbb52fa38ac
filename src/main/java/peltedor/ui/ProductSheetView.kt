package peltedor.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.click.SingleClickDispatcher
import app.peltedor.badge.CountBadgeView
import app.peltedor.cart.CartCounter
import app.peltedor.groups.LazyViewFactory
import app.peltedor.model.ProductPriceFormatter
import app.peltedor.product.ActionState
import app.peltedor.product.ProductActionButton
import com.appsamurai.peltedor.R
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.bumptech.glide.Glide
import icons.IconHolder
import peltedor.variants.VariantContainer
import product.DefaultPriceFormatter
import productcard.ProductBuyCallbacks
import productcard.ProductCardView
import util.dpToPx

/**
 * The product sheet for [products], the variants of one product group: the picked product's row
 * (image, title, price and struck-through old price, description), the variant picker, and Add to
 * Cart, Buy Now, Go to Checkout and the cart button with the cart's count. Picking a variant picks
 * the product that has it.
 */
class ProductSheetView(
    context: Context,
    private val config: PeltedorConfig,
    private val products: List<STRProductItem>,
    cart: STRCart?,
) : LinearLayout(context) {
    var onGoToCheckout: () -> Any = {}
    var onAddToCart: (STRProductItem) -> Unit = {}
    var buyAnswers = ProductBuyCallbacks({}, {})

    var selected: STRProductItem = products.first()
        private set

    private val formatter = config.product.priceFormatter ?: DefaultPriceFormatter(context)
    internal val imageView = LayoutFactory(context, 27)() as ImageView
    internal val titleView = LayoutFactory(context, 18)() as AppCompatTextView
    internal val priceView = LayoutFactory(context, 16)() as AppCompatTextView
    internal val oldPriceView = LayoutFactory(context, 15)() as AppCompatTextView
    internal val descView = LayoutFactory(context, 23)() as AppCompatTextView
    internal val variantContainer = VariantContainer(context, config) { variant ->
        products.filter { variant in it.variants }
            .maxByOrNull { product -> product.variants.count { it in selected.variants } }
            ?.let { bind(it) }
    }
    internal val successIcon = ImageView(context).apply { visibility = View.GONE }
    internal val statusView = AppCompatTextView(context).apply { setTextColor(Color.BLACK) }

    /** The add action, with its progress while the host answers (PropertyObserver case 11). */
    internal val productList = ProductActionButton(context)
    internal val addButton = button(R.string.peltedor_product_add_to_cart, productList.actionButton) {
        productList.state = ActionState.Loading
        onAddToCart(selected)
    }

    /** The picked product's card, whose quantity Buy Now (LazyViewFactory kind 5) buys. */
    internal val card = ProductCardView(context)
    internal val buyButton = button(R.string.peltedor_product_buy_now) { LazyViewFactory(5, card, buyAnswers)() }
    internal val checkoutButton = button(R.string.peltedor_product_go_to_checkout) {}.apply { setOnClickListener(SingleClickDispatcher(this@ProductSheetView, 16)) }

    /** The cart button, off while the cart is empty, and its badge: both show the cart's count. */
    internal val cartCounter = CartCounter(context).apply {
        CartCounter.getActionButton(this).setOnClickListener(SingleClickDispatcher(this@ProductSheetView, 16))
    }
    internal val cartBadge = CountBadgeView(context).also { cartCounter.addView(it) }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val row = LayoutFactory(context, 2)() as LinearLayout
        val size = 96f.dpToPx()
        row.addView(imageView, LayoutParams(size, size))
        row.addView((LayoutFactory(context, 3)() as LinearLayout).apply {
            listOf(titleView, priceView, oldPriceView, descView).forEach { addView(it) }
        })
        addView(row)
        addView(variantContainer)
        // The success icon is a small mark of its own size above the status and the buttons
        addView(successIcon, LayoutParams(24f.dpToPx(), 24f.dpToPx()))
        listOf(statusView, productList, buyButton, checkoutButton, cartCounter).forEach { addView(it) }
        variantContainer.setup(products.flatMap { it.variants }.distinct(), selected.variants)
        checkoutButton.visibility = if (cart?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        showCount(cart)
        bind(selected)
    }

    private fun <T : TextView> button(text: Int, view: T, onClick: () -> Unit) = view.apply {
        setText(text)
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.BLACK)
        setOnClickListener { onClick() }
    }

    private fun button(text: Int, onClick: () -> Unit) = button(text, AppCompatTextView(context), onClick)

    // Prices through the host's formatter or the default: the sale price when there is one
    private fun bind(product: STRProductItem) {
        selected = product
        card.product = product
        productList.state = ActionState.Default
        titleView.text = product.title
        priceView.text = ProductPriceFormatter.formatSalesPrice(product, formatter, product.price.toString())
        oldPriceView.text = ProductPriceFormatter.formatSpecialPrice(product, formatter, product.price.toString())
        oldPriceView.visibility = if (product.hasSpecialPrice()) View.VISIBLE else View.GONE
        descView.text = product.desc ?: ""
        product.imageUrls.firstOrNull()?.let { Glide.with(context).load(it).into(imageView) }
    }

    fun showAdded(cart: STRCart?) {
        LazyViewFactory(6, successIcon, IconHolder())()
        successIcon.visibility = View.VISIBLE
        statusView.setText(R.string.peltedor_product_added)
        productList.state = ActionState.Completed
        checkoutButton.visibility = View.VISIBLE
        showCount(cart)
    }

    fun showFailure(message: String?) {
        successIcon.visibility = View.GONE
        statusView.text = message ?: ""
        productList.state = ActionState.Default
    }

    /** The cart's count (its items' quantities) on the cart button (PropertyObserver case 10) and its badge (case 8). */
    fun showCount(cart: STRCart?) {
        val count = cart?.items.orEmpty().sumOf { it.quantity }
        cartCounter.count = count
        cartBadge.count = count
    }
}
