/*
 * Builds ProductLayer directly and checks its product sheet, its variant picker and its cart list.
 * The config's product settings may carry a host PriceFormatter. updateState drives what shows: 1
 * for the sheet and 2 for the cart. Host callbacks such as onUpdateCart, onAddToCart and onBuyNow
 * receive success and failure lambdas. The tests keep those lambdas and call them later to play
 * the host's answer. Views are measured and laid out by hand so that recycler rows exist, and
 * tree-walking helpers find the rows by type.
 */
package peltedor.ui

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import app.cart.CartItemView
import app.cart.ImageLoadCallback
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.config.PeltedorProductConfig
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.appsamurai.peltedor.data.managers.product.STRProductVariant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import peltedor.variants.VariantItemView
import pricing.PriceFormatter
import testing.idleUntil
import java.io.File

/**
 * The product layer as a story opens it: its sheet (prices, variants, add and buy) and its cart.
 */
@RunWith(RobolectricTestRunner::class)
class ProductLayerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A file URL to a test image, so the shoe's icon loads from disk.
     */
    private val icon = "file://" + File(javaClass.getResource("/example/icon-food.png")!!.toURI()).path
    private val shoe = STRProductItem("s", title = "Shoe", price = 100f, salesPrice = 80f, currency = "USD", imageUrls = listOf(icon))
    private val hat = STRProductItem("h", title = "Hat", price = 20f, currency = "USD")
    /**
     * Shoe line: 2 at 80, so 160 against an old 200; hat line: 1 at 20 with no old price. Cart
     * totals are 180 against 220.
     */
    private val cart = STRCart(listOf(STRCartItem(shoe, 2, 160f, 200f), STRCartItem(hat, 1, 20f)), 180f, 220f, "USD")

    private fun config(formatter: PriceFormatter? = null) = PeltedorConfig.Builder()
        .setProductConfig(PeltedorProductConfig.Builder().build().apply { priceFormatter = formatter }).build()

    private fun View.laidOut() = apply {
        // An exact 1080×1920 measure and layout make the recycler create and place its rows; it is
        // repeated after each data change so that rows rebind.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Depth-first, with the view itself first.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private inline fun <reified T : View> View.find(): List<T> = all().filterIsInstance<T>()

    private fun cartLayer(): ProductLayer = ProductLayer(context, config(), listOf(shoe)).also {
        it.cart = cart
        // State 2 shows the cart.
        it.updateState(2)
        it.cartList.laidOut()
    }

    @Test
    fun aCartOfTwoItemsListsBothWithQuantitiesTotalsAndIcons() {
        val rows = cartLayer().cartList.find<CartItemView>()
        assertEquals(listOf("2", "1"), rows.map { it.quantityView.text.toString() })
        // Row prices are the line totals, not unit prices; only the shoe has an old price.
        assertEquals(listOf("$160.00", "$20.00"), rows.map { it.priceView.text.toString() })
        assertEquals("$200.00", rows[0].oldPriceView.text.toString())
        assertEquals(View.GONE, rows[1].oldPriceView.visibility)
        // One gap above the first row and below each row
        assertTrue(rows[0].top > 0)
        assertEquals(rows[0].top, rows[1].top - rows[0].bottom)
        // The shoe's icon loads into its summary; the hat has none, and leaves no placeholder key
        idleUntil { (rows[0].titleView.text as? Spanned)?.getSpans(0, 1, ImageSpan::class.java)?.isNotEmpty() == true }
        assertEquals("\uFFFC 2 × Shoe", rows[0].titleView.text.toString())
        assertEquals("1 × Hat", rows[1].titleView.text.toString())
    }

    @Test
    fun plusAndMinusAskTheHostAndWaitForItsAnswer() {
        val layer = cartLayer()
        val asked = mutableListOf<Pair<STRCartItem?, Int>>()
        var accept: (STRCart?) -> Unit = {}
        var reject: (STRCartEventResult?) -> Unit = {}
        layer.onUpdateCart = { item, change, ok, fail -> asked += item to change; accept = ok; reject = fail }
        val row = layer.cartList.find<CartItemView>()[0]
        // Plus asks with the item as it would be after the change, quantity 3, and a change of +1,
        // then disables both buttons until the host answers.
        row.upButton.performClick()
        assertEquals(STRCartItem(shoe, 3, 160f, 200f) to 1, asked.last())
        assertFalse(row.upButton.isEnabled || row.downButton.isEnabled)
        // Calling the success lambda with the updated cart re-enables the row; the list is laid
        // out again so the row shows the new quantity.
        accept(cart.copy(items = listOf(STRCartItem(shoe, 3, 240f, 300f), cart.items[1])))
        idleUntil { row.upButton.isEnabled }
        layer.cartList.laidOut()
        assertEquals("3", layer.cartList.find<CartItemView>()[0].quantityView.text.toString())

        // Minus on the hat asks for quantity 0 with a change of −1; the rejection below keeps it
        // at 1 and re-enables the button.
        layer.cartList.find<CartItemView>()[1].downButton.performClick()
        assertEquals(STRCartItem(hat, 0, 20f) to -1, asked.last())
        reject(STRCartEventResult("No"))
        idleUntil { layer.cartList.find<CartItemView>()[1].downButton.isEnabled }
        assertEquals("1", layer.cartList.find<CartItemView>()[1].quantityView.text.toString())
    }

    @Test
    fun variantsShowSortedWithTheSelectedOneMarkedAndAPickSelectsItsProduct() {
        val size = { value: String, sort: Int -> STRProductVariant("Size", value, sort) }
        val m = shoe.copy(productId = "m", variants = listOf(size("M", 2)))
        val s = shoe.copy(productId = "s", title = "Small shoe", variants = listOf(size("S", 1)))
        val l = shoe.copy(productId = "l", variants = listOf(size("L", 3)))
        // The products come in the order M, S, L but carry the sort values 2, 1, 3.
        val layer = ProductLayer(context, config(), listOf(m, s, l))
        // Clicking the icon opens the sheet, state 1, on the first product, M.
        layer.icon.performClick()
        assertEquals(1, layer.state)
        layer.laidOut()
        val cells = layer.find<VariantItemView>()
        // Cells follow the variant sort value, and the cell of the selected product, M, is marked.
        assertEquals(listOf("S", "M", "L"), cells.map { it.text.toString() })
        assertEquals(listOf(false, true, false), cells.map { it.isSelected })
        layer.find<androidx.recyclerview.widget.RecyclerView>().forEach { it.itemAnimator = null }
        // Picking S selects its product, whose own title then fills the sheet.
        cells[0].performClick()
        assertEquals(s, layer.sheet.selected)
        assertEquals("Small shoe", layer.sheet.titleView.text.toString())
        layer.laidOut()
        assertEquals(listOf(true, false, false), layer.find<VariantItemView>().map { it.isSelected })
    }

    @Test
    fun thePriceIsTheSalePriceThroughTheHostsFormatterWithTheOldOneStruck() {
        val formatter = object : PriceFormatter {
            // Float.toString formatting, so 80f prints as 80.0.
            override fun format(currency: String?, price: Float?) = "$price $currency"
        }
        val sheet = ProductLayer(context, config(formatter), listOf(shoe)).sheet
        // The price shown is the sale price, passed through the host formatter; the old price is
        // the list price, struck through.
        assertEquals("80.0 USD", sheet.priceView.text.toString())
        assertEquals("100.0 USD", sheet.oldPriceView.text.toString())
        assertTrue(sheet.oldPriceView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertTrue(sheet.oldPriceView.lineHeight > 0)
        val plain = ProductLayer(context, config(), listOf(hat)).sheet
        // Without a sale price, the old-price view is hidden.
        assertEquals("$20.00", plain.priceView.text.toString())
        assertEquals(View.GONE, plain.oldPriceView.visibility)
    }

    @Test
    fun addingShowsProgressUntilTheAnswerAndCheckoutOpensTheCart() {
        val layer = ProductLayer(context, config(), listOf(shoe))
        layer.updateState(1)
        var answer: (STRCart?) -> Unit = {}
        // Add passes the product with quantity 1, and keeps the success lambda to answer later.
        layer.onAddToCart = { item, quantity, ok, _ -> assertEquals(shoe to 1, item to quantity); answer = ok }
        layer.sheet.addButton.performClick()
        // Progress stays visible until the host answers.
        assertEquals(View.VISIBLE, layer.progressView.visibility)
        answer(cart)
        idleUntil { layer.sheet.checkoutButton.visibility == View.VISIBLE }
        assertEquals(View.GONE, layer.progressView.visibility)
        assertEquals("Added to your Cart successfully", layer.sheet.statusView.text.toString())
        // Checkout switches to state 2, shows the checkout, and fills the cart adapter with the
        // cart's two lines.
        layer.sheet.checkoutButton.performClick()
        assertEquals(2, layer.state)
        assertTrue(layer.checkout.isShowing)
        assertEquals(2, layer.cartList.cartAdapter.itemCount)

        layer.updateState(1)
        // A failing buy shows the host's message as the status and leaves the layer on the sheet.
        layer.onBuyNow = { _, _, _, fail -> fail(STRCartEventResult("Sold out")) }
        layer.sheet.buyButton.performClick()
        idleUntil { layer.sheet.statusView.text.toString() == "Sold out" }
        assertEquals(1, layer.state)
    }

    @Test
    fun imageCallbacksReportAnAspectRatioAndAThumbnailsLoad() {
        val ratios = mutableListOf<Float?>()
        // Mode 1 reports height over width, so a 200×100 bitmap gives 0.5; a failure reports null.
        ImageLoadCallback({ r: Float? -> ratios += r }, 1).onSuccess(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), false)
        ImageLoadCallback({ r: Float? -> ratios += r }, 1).onFailure()
        assertEquals(listOf(0.5f, null), ratios)
        var loaded = 0
        val video = app.quiz.ui.ThumbnailVideoView(context, null, null).apply { onLayerLoad = { loaded++ } }
        // Mode 2 counts a layer load on success and on failure alike.
        ImageLoadCallback(video, 2).onSuccess(null, true)
        ImageLoadCallback(video, 2).onFailure()
        assertEquals(2, loaded)
    }

    @Test
    fun theVariantFactoryKeepsQuizAndRatingResultsApartAndPostsOnTheMainThread() {
        val make = { kind: Int -> peltedor.variants.ViewFactory(context, kind)() }
        (make(2) as android.content.SharedPreferences).edit().putInt("q", 1).commit()
        // Kinds 2 and 6 give separate SharedPreferences: a value committed through one is absent
        // from the other.
        assertFalse((make(6) as android.content.SharedPreferences).contains("q"))
        assertEquals(android.os.Looper.getMainLooper(), (make(27) as android.os.Handler).looper)
        assertTrue((make(10) as android.widget.ImageView).drawable != null)
    }
}
