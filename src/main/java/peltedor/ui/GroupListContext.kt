package peltedor.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.click.SingleClickDispatcher
import app.peltedor.model.ProductPriceFormatter
import com.appsamurai.peltedor.R
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.bumptech.glide.Glide
import peltedor.variants.VariantContainer
import product.DefaultPriceFormatter
import util.dpToPx

/**
 * The product sheet for [products], the variants of one product group: the picked product's row
 * (image, title, price and struck-through old price, description), the variant picker, and Add to
 * Cart, Buy Now and Go to Checkout. Picking a variant picks the product that has it.
 */
class GroupListContext(
    context: Context,
    private val config: PeltedorConfig,
    private val products: List<STRProductItem>,
    cart: STRCart?,
) : LinearLayout(context) {
    var onGoToCheckout: () -> Any = {}
    var onAddToCart: (STRProductItem) -> Unit = {}
    var onBuyNow: (STRProductItem) -> Unit = {}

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
    internal val statusView = AppCompatTextView(context).apply { setTextColor(Color.BLACK) }
    internal val addButton = button(R.string.peltedor_product_add_to_cart) { onAddToCart(selected) }
    internal val buyButton = button(R.string.peltedor_product_buy_now) { onBuyNow(selected) }
    internal val checkoutButton = button(R.string.peltedor_product_go_to_checkout) {}.apply { setOnClickListener(SingleClickDispatcher(this@GroupListContext, 16)) }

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
        listOf(statusView, addButton, buyButton, checkoutButton).forEach { addView(it) }
        variantContainer.setup(products.flatMap { it.variants }.distinct(), selected.variants)
        checkoutButton.visibility = if (cart?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        bind(selected)
    }

    private fun button(text: Int, onClick: () -> Unit) = AppCompatTextView(context).apply {
        setText(text)
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.BLACK)
        setOnClickListener { onClick() }
    }

    // Prices through the host's formatter or the default: the sale price when there is one
    private fun bind(product: STRProductItem) {
        selected = product
        titleView.text = product.title
        priceView.text = ProductPriceFormatter.formatSalesPrice(product, formatter, product.price.toString())
        oldPriceView.text = ProductPriceFormatter.formatSpecialPrice(product, formatter, product.price.toString())
        oldPriceView.visibility = if (product.hasSpecialPrice()) View.VISIBLE else View.GONE
        descView.text = product.desc ?: ""
        product.imageUrls.firstOrNull()?.let { Glide.with(context).load(it).into(imageView) }
    }

    fun showAdded() {
        statusView.setText(R.string.peltedor_product_added)
        checkoutButton.visibility = View.VISIBLE
    }

    fun showFailure(message: String?) {
        statusView.text = message ?: ""
    }

    companion object
}
