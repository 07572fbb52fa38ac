/*
 * Calls LazyViewFactory through make with a kind number and two arguments, then inspects the real
 * library views it builds or acts on. Each kind is paired with its own argument shape, such as a
 * product layer with cart items, a dialog with a context, or a host layer with a child layer. All
 * views are created under Robolectric with a default host config. Keyboard state is read from the
 * shadowed input method manager.
 */
package app.peltedor.groups

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.peltedor.localization.Strings
import app.peltedor.model.ButtonActionLayer
import app.peltedor.model.GroupSettings
import app.peltedor.model.FunctionRouter
import app.peltedor.model.PeltedorLayerItem
import app.peltedor.ui.AvatarCardView
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import layers.CommentLayerView
import layers.LayerView
import layers.InertLayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import peltedor.routing.RouteResolver
import peltedor.ui.ProductLayer
import peltedor.header.ClassicHeaderView
import peltedor.header.HeaderHost
import app.peltedor.databinding.HeaderBinding
import android.view.LayoutInflater
import productcard.ProductBuyCallbacks
import productcard.ProductCardView
import story.StoryLayerView

/** LazyViewFactory's own kinds: the views it builds and the actions it runs, as the library reaches them. */
@RunWith(RobolectricTestRunner::class)
class LazyViewFactoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val config = PeltedorConfig.Builder().build()
    private val product = STRProductItem("p1", title = "Shoe", price = 10f)

    /**
     * Builds the factory and invokes it at once; the result is the built view or whatever the
     * action returns, which some tests ignore.
     */
    private fun make(kind: Int, first: Any?, second: Any?) = LazyViewFactory(kind, first, second).invoke()

    @Test
    fun theBadgeTextIsOneCentredLineInTheBadgeFontAndTheTextureTakesNoInput() {
        // An empty settings object, so every badge value comes from the defaults and the scale.
        val settings = RouteResolver.resolve(FunctionRouter.ALPHA).decodeFromString(GroupSettings.serializer, "{}") as GroupSettings
        val setting = InstanceSettingsFactory(config, settings, ViewParams(FloatSize(300f, 100f), 2f)).createInstanceSetting()
        val badge = BadgeView(context, setting)
        val text = BadgeView.textOf(badge)
        assertEquals(1, text.maxLines)
        assertEquals(android.view.Gravity.CENTER, text.gravity)
        assertSame(setting.baseCover.badgeFont, text.typeface)
        assertEquals(setting.baseCover.badgeTextSize, text.textSize)
        // The player view's first child is its texture view, which is disabled.
        assertFalse((VideoPlayerView(context).getChildAt(0) as VideoTextureView).isEnabled)
    }

    @Test
    fun theCatalogItemListShowsTheGivenItemsAndTheCheckoutCloseButtonDismisses() {
        val layer = ProductLayer(context, config, listOf(product))
        // Kind 3 fills the layer's item list from the cart items: one cart item with quantity 2
        // gives one entry.
        make(3, layer, listOf(STRCartItem(product, 2)))
        assertEquals(1, ProductLayer.getItemList(layer).adapter!!.itemCount)

        val dialog = Dialog(context).apply { show() }
        // Kind 4 builds a single-line white close button bound to the dialog passed first.
        val close = make(4, dialog, context) as AppCompatButton
        assertEquals(1, close.maxLines)
        assertEquals(Color.WHITE, close.currentTextColor)
        close.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun buyNowClearsThePickBuysTheQuantityAndRebindsTheButton() {
        val card = ProductCardView(context).apply { this.product = this@LazyViewFactoryTest.product }
        // A selected box and a quantity of 3 are set before buying, so the clearing and the
        // quantity passed on can be checked.
        ProductCardView.getSelectionBox(card).setSelectionState(true)
        ProductCardView.getQuantityView(card).quantity = 3
        val bought = mutableListOf<Any>()
        val carts = mutableListOf<STRCart?>()
        // The host's buy handler records the item and quantity, then reports success with an empty
        // cart.
        card.onBuyNowClick = { item, quantity, success, _ -> bought.addAll(listOf(item, quantity)); success(STRCart(emptyList(), 0f)) }
        // Kind 5 runs buy now: it clears the selection, passes the product and quantity to
        // onBuyNowClick, and forwards the success cart to the first callback once.
        make(5, card, ProductBuyCallbacks({ carts += it }, {}))
        assertFalse(ProductCardView.getSelectionBox(card).isSelected)
        assertEquals(listOf(product, 3), bought)
        assertEquals(1, carts.size)
        // Afterwards the button is rebound, so a click selects the box again.
        ProductCardView.getButton(card).performClick()
        assertTrue(ProductCardView.getSelectionBox(card).isSelected)
    }

    @Test
    fun theSuccessIconIsTintedAndFitted() {
        val icon = ImageView(context)
        // Kind 6 sets a tinted drawable on the image view and lets the view adjust its bounds.
        make(6, icon, icons.IconHolder())
        assertNotNull(icon.drawable)
        assertNotNull(icon.colorFilter)
        assertTrue(icon.adjustViewBounds)
    }

    @Test
    fun theHeaderSegmentsAndIconCardAreBuiltForTheHeader() {
        val groupView = HeaderHost(FrameLayout(context), config, Strings(context)).apply {
            onTimeUpdated = { _, _, _ -> }
            onTimeCompleted = { _, _ -> }
        }
        val header = ClassicHeaderView(groupView, HeaderBinding.inflate(LayoutInflater.from(context)))
        assertSame(header.binding.stHeaderPagerView, header.segmentsView.container)
        // Kind 11 builds the header icon card, rounded like the group item and without elevation.
        val card = make(11, header, groupView) as AvatarCardView
        assertEquals(groupView.groupItemViewCornerRadius, card.radius)
        assertEquals(0f, card.cardElevation)
    }

    @Test
    fun layersAttachToTheHostAndOnlyTheInteractiveOnesTakeInput() {
        val host = StoryLayerView(context)
        val item = PeltedorLayerItem("button", 0f, 0f, 1f, 1f, null, null, 0f, "B1", ButtonActionLayer("Go"))
        val interactive = LayerView(context)
        val still = LayerView(context)
        // Kinds 14 and 18 both add the second argument to the host in call order; 14 leaves it
        // enabled and 18 disables it.
        make(14, host, interactive)
        make(18, host, still)
        // Kind 22 binds the layer item to the layer view passed first.
        make(22, still, item)
        assertEquals(listOf(interactive, still), (0 until host.childCount).map { host.getChildAt(it) })
        assertEquals(listOf(true, false), listOf(interactive.isEnabled, still.isEnabled))
        assertSame(item, still.peltedorLayerItem)
        // Kind 99 with a thumbnail video view yields a disabled InertLayerView.
        assertFalse((make(99, app.quiz.ui.ThumbnailVideoView(context, null, null), context) as InertLayerView).isEnabled)
    }

    @Test
    fun theCommentInputIsMultiLineUpToTheLayersMaxAndBringsTheKeyboard() {
        // The 5 passed to the constructor becomes the input's maximum line count.
        val input = CommentLayerView(context, 5).input
        assertEquals(2, input.minLines)
        assertEquals(5, input.maxLines)
        assertTrue(input.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0)
        val keyboard = shadowOf(context.getSystemService(InputMethodManager::class.java))
        // Gaining focus shows the soft keyboard and losing focus hides it.
        input.onFocusChangeListener.onFocusChange(input, true)
        assertTrue(keyboard.isSoftInputVisible)
        input.onFocusChangeListener.onFocusChange(input, false)
        assertFalse(keyboard.isSoftInputVisible)
    }

    @Test
    fun removingTheLastListenerStopsTrackingOnce() {
        var stops = 0
        // The override of k counts how many times it runs.
        val tracker = object : u3.f_2() { override fun k() { stops++ } }
        val (one, two) = listOf(object : u3.b_2 {}, object : u3.b_2 {})
        // Two listeners are added to d before any removal.
        tracker.d += listOf(one, two)
        val controller = u3.d_2(tracker)
        // Kind 8 with the controller removes the given listener; while one listener is left, k
        // does not run.
        make(8, controller, one)
        assertEquals(0, stops)
        make(8, controller, two)
        // k runs once when the last listener is removed, and removing the same listener again does
        // not run it a second time.
        make(8, controller, two)
        assertEquals(1, stops)
    }
}
