/*
 * Runs the story viewer end to end under Robolectric. A local ApiServer serves the folder that
 * holds stories.json, a view inside a real activity loads the bar, and a click on a bar cell opens
 * the viewer. The helpers open the first group, lay its page out at a fixed size and send it taps,
 * drags and swipes. Meanwhile the listener records story events, the group and story each one
 * names, and action clicks. The product tests set host products and a product listener that
 * answers cart changes, and tests wait with idleUntil or by advancing the main looper's clock.
 */
package app.peltedor.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.cart.CartCounter
import productcard.ProductCardView
import app.peltedor.binding.PeltedorView
import app.peltedor.groups.StoryGroupItemView
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import peltedor.ui.ProductLayer
import layers.ProductCardLayerView
import app.cart.CartItemView
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.config.PeltedorProductConfig
import com.appsamurai.peltedor.config.PeltedorShareConfig
import com.appsamurai.peltedor.PeltedorProductListener
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import peltedor.core.SelectionState
import peltedor.header.LiveHeaderView
import server.ApiServer
import testing.idleUntil
import testing.texts
import java.io.File
import layers.ActionLayerView
import layers.ButtonLayerView
import layers.LayerView
import layers.LinkLayerView
import layers.TappableLayerView
import layers.PromoCodeLayerView
import app.quiz.ui.QuizLayerView
import app.quiz.ui.PollToggleView
import layers.CommentLayerView
import android.graphics.drawable.GradientDrawable
import androidx.core.view.children
import java.time.Duration
import android.widget.TextView
import app.quiz.ui.ThumbnailVideoView
import com.appsamurai.peltedor.R
import org.robolectric.shadows.ShadowDialog

/** The story viewer as a click on a bar cell opens it. */
@RunWith(RobolectricTestRunner::class)
class StoryViewerTest {
    private val folder = File(javaClass.getResource("/feed/stories.json")!!.toURI()).parentFile!!
    /**
     * Properties initialise in order, so the endpoints point at this server before the view below
     * is created. JUnit builds a new instance, and so a new server, for each test.
     */
    private val server = ApiServer(folder).start().also { it.pointEndpointsHere() }
    private val events = mutableListOf<SelectionState>()
    /**
     * Each event together with the ids of its group and its story, either of which may be null.
     */
    private val heard = mutableListOf<Triple<SelectionState, String?, String?>>()
    private var loaded = false
    private val clicked = mutableListOf<Story>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The view becomes the activity's content, so it is attached to the activity's window.
     */
    private val view = PeltedorView(activity).also { activity.setContentView(it) }.apply {
        peltedorListener = object : PeltedorListener {
            override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) {
                loaded = true
            }

            override fun storyEvent(peltedorView: PeltedorView, event: SelectionState, storyGroup: StoryGroup?, story: Story?) {
                events += event
                heard += Triple(event, storyGroup?.id, story?.id)
            }

            override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                clicked += story
            }
        }
    }

    /**
     * Each test's server is stopped once the test ends.
     */
    @After
    fun stop() = server.stop()

    /** Opens the bar's first group (three stories) and gives back its page, laid out on a 1000 × 2000 screen. */
    private fun openFirstGroup(init: PeltedorInit = PeltedorInit("stories")): StoryGroupPresenter {
        // Setting the init starts the load; loaded turns true in peltedorLoaded.
        view.peltedorInit = init
        idleUntil { loaded }
        view.storyGroupRecyclerView.getChildAt(0).performClick()
        val pager = view.player!!.groupRecyclerView
        // The pager is measured and laid out here, before the test waits for its first page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1000, 2000)
        idleUntil { pager.findGroupView(0) != null }
        return pager.findGroupView(0)!!
    }

    private fun touch(page: StoryGroupPresenter, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // A single-pointer event whose down time and event time are both now, with no meta state.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    private fun tap(page: StoryGroupPresenter, x: Float, y: Float = 1000f) {
        // y defaults to 1000, half of the page's 2000-pixel height. The 400 ms of looper time let
        // delayed work posted by the tap run before the caller checks.
        touch(page, MotionEvent.ACTION_DOWN, x, y)
        touch(page, MotionEvent.ACTION_UP, x, y)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** Taps [page] at the centre of [target], a view on it. */
    private fun tapOn(page: StoryGroupPresenter, target: View) {
        // The window positions of both views; their difference places the target in page
        // coordinates, and half its size on top gives its centre.
        val (at, pageAt) = listOf(target, page).map { IntArray(2).also(it::getLocationInWindow) }
        tap(page, at[0] - pageAt[0] + target.width / 2f, at[1] - pageAt[1] + target.height / 2f)
    }

    /** A drag up [page], off its layers as [tap]'s. */
    private fun swipeUp(page: StoryGroupPresenter) {
        // A single move of 500 pixels upward, from 1500 to 1000.
        touch(page, MotionEvent.ACTION_DOWN, 900f, 1500f)
        touch(page, MotionEvent.ACTION_MOVE, 900f, 1000f)
        touch(page, MotionEvent.ACTION_UP, 900f, 1000f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /**
     * Product P1 in group G1, the product that the first story's product card names in the
     * fixture.
     */
    private val shoe = STRProductItem("P1", "G1", title = "Shoe", price = 10f)

    private fun <T : View> T.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    /** Opens the sheet of the first story's product card (the host's shoe) with the host's [cart]; the host takes every change into its cart. */
    private fun openSheet(cart: STRCart? = null): ProductLayer {
        // Host products are set before the viewer opens; without them the card opens no sheet.
        view.hydratedProducts = listOf(shoe)
        cart?.let { view.updateCart(it) }
        view.peltedorProductListener = object : PeltedorProductListener {
            override fun peltedorUpdateCartEvent(
                peltedorView: PeltedorView, event: SelectionState, cart: STRCart?, change: STRCartItem?,
                onSuccess: ((STRCart?) -> Unit)?, onFail: ((STRCartEventResult) -> Unit)?,
            ) {
                // The host answers at once: its new cart is the old items minus any with the
                // changed product, plus the change, with a total of 0.
                onSuccess?.invoke(STRCart(cart?.items.orEmpty().filter { it.item != change!!.item } + change!!, 0f))
            }
        }
        val page = openFirstGroup()
        (0 until page.storyLayerView.childCount).map { page.storyLayerView.getChildAt(it) }.filterIsInstance<ProductCardLayerView>().single().card.performClick()
        // The sheet is the first child that the card's click adds to the page's cart holder.
        return page.cartViewHolder.container.getChildAt(0) as ProductLayer
    }

    @Test
    fun aGroupOpensWithItsHeaderAndOneSegmentPerStory() {
        val page = openFirstGroup()

        assertTrue(view.player!!.isShowing)
        assertEquals(0, page.storyIndex)
        val header = page.overlayView.headerView as LiveHeaderView
        // One progress segment per story, and the header's description gives the position as 1 of
        // 3.
        assertEquals(3, header.segmentsView.segments.size)
        assertTrue(page.overlayView.container.texts().contains("Layers"))
        assertTrue(header.itemBinding.container.contentDescription.contains("1 of 3"))
    }

    @Test
    fun aGroupWhoseStoriesWereAllShownIsSeenInTheBarOnceTheViewerCloses() {
        val page = openFirstGroup()
        // A right tap and a next step reach the third story, so all three have been shown before
        // the viewer closes.
        tap(page, 900f)
        page.onNextClick(false)
        page.overlayView.headerView.itemBinding.viewBinding.closeButton.performClick()
        idleUntil { view.player == null }

        val (first, second) = (0..1).map { view.storyGroupRecyclerView.getChildAt(it) }
        // The comma stops a description that ends in not seen from passing this check.
        assertTrue(first.contentDescription.endsWith(", seen"))
        assertTrue(second.contentDescription.endsWith("not seen"))
        assertEquals(view.groupStyling!!.baseCover.textSeenColor, first.findViewById<android.widget.TextView>(0x7f0a04bb)!!.currentTextColor)
    }

    @Test
    fun theFirstFullyVisibleEnergizedCellPreviewsItsGroupMovingOnScrollAndPausingUnderTheViewer() {
        view.peltedorInit = PeltedorInit("stories")
        idleUntil { loaded }
        val bar = view.storyGroupRecyclerView
        val (first, second) = (0..1).map { bar.getChildAt(it) as StoryGroupItemView }
        // The visibility of each cell's title holder, which is hidden on the cell that plays the
        // preview.
        val outlines = { listOf(first, second).map { it.storyGroupViewBinding.stCoverTitleHolder.visibility } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf(View.GONE, View.VISIBLE), outlines())

        // In a bar too short for both, the second cell scrolled into full view plays its group's video muted
        view.layoutParams = view.layoutParams.apply { height = bar.paddingTop + first.height * 3 / 2 }
        shadowOf(Looper.getMainLooper()).idle()
        bar.smoothScrollToPosition(1)
        // A second of looper time lets the smooth scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(View.VISIBLE, View.GONE), outlines())
        val player = bar.previewPlayer!!
        // The preview player now holds the second group's video.
        assertEquals("https://cdn.test/g12.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(0f, player.volume)

        // No preview plays under the viewer, once the click's refresh has laid the bar out again
        first.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(player.playWhenReady)
        view.player!!.dismiss()
        idleUntil { view.player == null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Once the viewer is gone, the preview plays again and the bar's spotlight is set.
        assertTrue(player.playWhenReady && bar.spotlight != null)

        // Replacing the content detaches the bar, which leaves it without a preview player.
        activity.setContentView(View(activity))
        assertNull(bar.previewPlayer)
    }

    @Test
    fun theHeadersShareButtonSharesTheStorysLinkThroughTheShareSheet() {
        // A share URL set by the host is used exactly as given.
        val share = PeltedorShareConfig.Builder().setShareUrl("https://share.test/s1").build()
        val page = openFirstGroup(PeltedorInit("stories", PeltedorConfig.Builder().setShareConfig(share).build()))

        page.overlayView.headerView.itemBinding.viewBinding.shareButton.performClick()

        // The share button starts a chooser that wraps a send intent whose text is the link.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://share.test/s1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun withoutAHostShareUrlTheLinkIsTheServicesShareUrlOfTheStory() {
        val page = openFirstGroup()

        page.overlayView.headerView.itemBinding.viewBinding.shareButton.performClick()

        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Without a host URL, the link is the server's address followed by /share/v2/ and the
        // story id.
        assertEquals("${server.address}/share/v2/s1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theHostHearsAStoryEventWithTheGroupAndStoryItIsAbout() {
        val page = openFirstGroup()
        // A right tap moves to the second story, whose id is 2, so the Closed event names that
        // story.
        tap(page, 900f)

        // A downward drag of 700 pixels from near the top closes the viewer.
        touch(page, MotionEvent.ACTION_DOWN, 500f, 100f)
        touch(page, MotionEvent.ACTION_MOVE, 500f, 400f)
        touch(page, MotionEvent.ACTION_UP, 500f, 800f)

        idleUntil { SelectionState.Closed in events }
        assertEquals(Triple(SelectionState.Closed, "11", "2"), heard.last())
    }

    @Test
    fun aProductCardWithoutHostProductsOpensNoSheetAndItsClickEventCarriesTheLayer() {
        val page = openFirstGroup()
        val card = (0 until page.storyLayerView.childCount).map { page.storyLayerView.getChildAt(it) }.filterIsInstance<ProductCardLayerView>().single()

        // With no host products set, no sheet opens, but the click still reaches the server with
        // layer L12.
        card.card.performClick()

        assertEquals(0, page.cartViewHolder.container.childCount)
        idleUntil { server.events.any { "ProductCardClicked" in it && "\"layer_id\":\"L12\"" in it } }
    }

    @Test
    fun tapZonesGoForwardOnTheRightAndBackOnTheLeftMirroredRightToLeft() {
        val page = openFirstGroup()

        tap(page, 900f)
        assertEquals(1, page.storyIndex)
        page.onNextClick(false)
        // The next step reaches index 2, and a left tap goes back to 1.
        tap(page, 100f)
        assertEquals(1, page.storyIndex)

        page.onNextClick(false)
        page.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // In right-to-left layout the right side goes back, so index 2 becomes 1 again.
        tap(page, 900f)
        assertEquals(1, page.storyIndex)
    }

    @Test
    fun aTapOnALongVideoHidesOrShowsItsControlsInsteadOfMoving() {
        val page = openFirstGroup()
        tap(page, 900f)
        // The second story is a long video, and arriving on it shows its controls.
        val controls = page.itemView.controls!!.lock as View
        assertEquals(View.VISIBLE, controls.visibility)

        // On a long video a tap toggles the controls and leaves the story index where it is.
        tap(page, 900f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf(1, View.GONE), listOf(page.storyIndex, controls.visibility))
        tap(page, 100f)
        assertEquals(listOf(1, View.VISIBLE), listOf(page.storyIndex, controls.visibility))
        // With no further touch, the controls hide again within 3.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(View.GONE, controls.visibility)
    }

    @Test
    fun theLoadingViewShowsOnlyAfterHalfASecondUnlessTheStoryStarts() {
        val page = openFirstGroup()
        // After this action the loading view is still invisible at 400 ms and visible at 600 ms,
        // so its delay lies between the two.
        StoryGroupAction(page, 13).invoke()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.INVISIBLE, page.loadingView.view.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, page.loadingView.view.visibility)

        // updateState hides the loading view again at once.
        page.updateState()
        assertEquals(View.INVISIBLE, page.loadingView.view.visibility)
    }

    @Test
    fun aCartAddSendsItsEventWithTheCartBeforeTheHostHearsTheAnswer() {
        // The tr-TR locale must reach the failed event's product entry as language tr and country
        // TR.
        val page = openFirstGroup(PeltedorInit("stories", PeltedorConfig.Builder().setLocale("tr-TR").build()))
        val shoe = STRCartItem(STRProductItem("P1", title = "Shoe", price = 10f), 1)
        view.updateCart(STRCart(listOf(shoe), 10f, currency = "USD"))
        val layer = page.story!!.storyData!!.layers.first()!!
        val answers = mutableListOf<Any?>()

        // The first handler fails with No stock; its callback records the events heard so far,
        // together with the result.
        CartEventHandler(page, shoe, 1, layer, { answers += events.toList() to it }, 0).invoke(STRCartEventResult("No stock"))
        // The second handler succeeds with the page's cart, which its callback receives as it is.
        CartEventHandler(page, shoe, 1, layer, { answers += it }, 1).invoke(page.cart)

        idleUntil { SelectionState.ProductCartAdded in events }
        assertEquals(STRCartEventResult("No stock"), (answers[0] as Pair<*, *>).second)
        assertEquals(page.cart, answers[1])
        idleUntil { server.events.any { "ProductCartAdded" in it } }
        val failed = server.events.single { "ProductCartAddFailed" in it }
        // The failed event carries the cart's items, with the product's title, next to the
        // products.
        assertTrue(failed.contains("\"cart\":[{") && failed.contains("\"title\":\"Shoe\""))
        assertTrue(failed, Regex("\"products\":\\[\\{\"productId\":\"P1\"[^]]*\"language\":\"tr\",\"country\":\"TR\"}]").containsMatchIn(failed))
    }

    @Test
    fun aGroupClickedInLandscapeOpensOnceTheScreenHasTurnedToPortrait() {
        RuntimeEnvironment.setQualifiers("+land")
        view.peltedorInit = PeltedorInit("stories")
        idleUntil { loaded }
        view.storyGroupRecyclerView.getChildAt(0).performClick()
        assertNull(view.player)

        RuntimeEnvironment.setQualifiers("+port")
        // The click made in landscape opens the viewer once the view receives the portrait
        // configuration.
        view.dispatchConfigurationChanged(view.resources.configuration)
        assertTrue(view.player!!.isShowing)
    }

    @Test
    fun anAdGroupGoesRightAfterItsGroupAndThePagerHearsOfIt() {
        val page = openFirstGroup()
        val groups = view.player!!.presenter().peltedorGroupItems
        val ad = groups[1].deepCopy()

        // The copy of the second group is placed after the first group, which gives the pager
        // three groups, with the copy at position 1.
        app.peltedor.binding.PeltedorCallbacks(view, 1).invoke(groups[0], ad)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, view.player!!.presenter().itemCount)
        assertTrue(groups[1] === ad)
        assertEquals(0, page.storyIndex)
    }

    @Test
    fun aHoldPausesWithTheHeaderHiddenAndASwipeDownClosesWithClosed() {
        val page = openFirstGroup()
        // The viewer locks the activity to portrait while it shows and unlocks it on close, as the
        // end of this test checks.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        page.updateState()
        val header = page.overlayView.headerView.itemBinding.viewBinding.root

        touch(page, MotionEvent.ACTION_DOWN, 500f, 1000f)
        // Holding the finger down for 600 ms makes a long press, which hides the header until the
        // finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(GestureState.LongPress, page.gestureHandler.state)
        assertEquals(View.INVISIBLE, header.visibility)
        touch(page, MotionEvent.ACTION_UP, 500f, 1000f)
        assertEquals(View.VISIBLE, header.visibility)

        touch(page, MotionEvent.ACTION_DOWN, 500f, 100f)
        touch(page, MotionEvent.ACTION_MOVE, 500f, 400f)
        // The page follows the finger: a drag from 100 to 400 moves it down by 300.
        assertEquals(300f, page.translationY)
        // The black behind the page fades as it is dragged down
        val presenter = view.player!!.groupPresenter
        // The backdrop's alpha falls in step with the drag; on a presenter 2000 pixels high, 300
        // pixels would take 38 off 255 and leave 217.
        assertEquals(255 - (300f / presenter.height * 255).toInt(), android.graphics.Color.alpha((presenter.backgroundLayout.background as android.graphics.drawable.ColorDrawable).color))
        // Releasing 700 pixels below the start closes the viewer with Closed.
        touch(page, MotionEvent.ACTION_UP, 500f, 800f)
        idleUntil { SelectionState.Closed in events }
        assertFalse(page.isAttachedToWindow && view.player?.isShowing == true)
        assertNull(view.player)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }

    @Test
    fun aStorysLayerViewsShowOverItsPageTheirClicksReachTheHostAndTheNextStoryClearsThem() {
        val page = openFirstGroup()
        val layers = (0 until page.storyLayerView.childCount).map { page.storyLayerView.getChildAt(it) }
        val button = layers.filterIsInstance<ButtonLayerView>().single()
        val promo = layers.filterIsInstance<PromoCodeLayerView>().single()
        assertEquals("L2", button.peltedorLayerItem.layerId)
        assertEquals("Go", button.button.text.toString())
        assertEquals("SAVE10", promo.codeView.text.toString())
        // width / 8 is 12.5 percent of the display width, matching the positionX of 12.5 that
        // FeedParsingTest reads for the story's button layer; it is measured on the display, not
        // on the 1000-pixel page.
        assertEquals(activity.resources.displayMetrics.widthPixels / 8, (button.layoutParams as android.widget.FrameLayout.LayoutParams).leftMargin)
        assertTrue(page.storyLayerView.parent === page.binding.layerContainer)

        // The button's click reaches the host as an action click with the first story, and the
        // promo code's click sends PromoCodeCopied.
        button.button.performClick()
        promo.performClick()
        idleUntil { SelectionState.PromoCodeCopied in events }
        assertEquals(listOf("s1"), clicked.map { it.id })
        idleUntil { server.events.any { "PromoCodeCopied" in it && "\"sid\":\"s1\"" in it && "\"layer_id\":\"L14\"" in it } }

        page.onNextClick(false)
        // Moving to the next story removes the first story's layer views from the page.
        assertTrue(layers.none { it.parent === page.storyLayerView })
    }

    @Test
    fun eachLayerTypeWithAViewGetsItsViewAndTheSwipesPartAndTheProductTagReportTheirClicks() {
        val page = openFirstGroup()
        val layers = page.storyLayerView.children.filterIsInstance<LayerView>().associateBy { it.peltedorLayerItem.layerId }
        // Each layer id gets its own view class: the swipe L1, the product tag L11, L6, the promo
        // code L14 and the quiz L18.
        assertEquals(
            listOf(ActionLayerView::class, TappableLayerView::class, LinkLayerView::class, PromoCodeLayerView::class, QuizLayerView::class),
            listOf("L1", "L11", "L6", "L14", "L18").map { layers.getValue(it)::class }
        )
        val swipe = layers.getValue("L1") as ActionLayerView
        assertEquals("Up", swipe.actionView.text.toString())
        swipe.actionView.performClick()
        layers.getValue("L11").performClick()
        // Both the swipe's action part and the product tag report an action click with the first
        // story.
        assertEquals(listOf("s1", "s1"), clicked.map { it.id })
    }

    @Test
    fun aPollTapVotesWithTheButtonsPulseShowsBothOptionsAndReportsTheVote() {
        val poll = openFirstGroup().storyLayerView.children.filterIsInstance<PollToggleView>().single()
        assertEquals(0xFF424242.toInt(), shadowOf(poll.background as GradientDrawable).strokeColor)
        assertEquals(android.graphics.Color.BLACK, (poll.backgroundView.background as GradientDrawable).color!!.defaultColor)

        poll.leftButton.performClick()
        // After the pulse, both option labels show and the right button fades out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf("Yes", "No", 0f), listOf(poll.startLabel.text.toString(), poll.endLabel.text.toString(), poll.rightButton.alpha))
        idleUntil { SelectionState.PollAnswered in events }
    }

    @Test
    fun theCommentLayerShowsItsTitleAndPlaceholderItsSendButtonEmptiesItsInputAndATapOnTheTitleDropsItsFocus() {
        val page = openFirstGroup()
        val comment = page.storyLayerView.children.filterIsInstance<CommentLayerView>().single()
        assertEquals(listOf("Say", "Your answer"), listOf(comment.titleView.text.toString(), comment.input.hint.toString()))
        // The dark theme's white title on its dark background, the field on white at 0.8
        assertEquals(listOf(Color.WHITE, 0xFF212121.toInt(), 0xCCFFFFFF.toInt()),
            listOf(comment.titleView.currentTextColor, (comment.background as ColorDrawable).color, (comment.input.background as ColorDrawable).color))
        comment.input.setText("hi")
        tapOn(page, comment.sendButton)
        assertEquals("", comment.input.text.toString())

        assertTrue(comment.input.requestFocus())
        tapOn(page, comment.titleView)
        // A tap on the title takes the focus away from the input and reports
        // CommentInputFocusClear.
        assertFalse(comment.input.hasFocus())
        idleUntil { SelectionState.CommentInputFocusClear in events }
    }

    @Test
    fun anImageQuizPickKeepsAndReportsTheAnswerAndRevealsTheResult() {
        val page = openFirstGroup()
        val quiz = page.storyLayerView.children.filterIsInstance<QuizLayerView>().single()
        idleUntil { quiz.visibility == View.VISIBLE }

        // Each option has its own place, and a tap there picks it
        val (a, b) = quiz.optionViews.map { option -> IntArray(2).also(option::getLocationInWindow).let { android.graphics.Rect(it[0], it[1], it[0] + option.width, it[1] + option.height) } }
        assertFalse(android.graphics.Rect.intersects(a, b))
        tapOn(page, quiz.optionViews[1])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(1, quiz.peltedorLayer.userAnswerIndex)
        // The pick is wrong, so its description ends with wrong answer and its wrong-answer
        // background is fully opaque.
        assertEquals("Option B, , , wrong answer", quiz.optionViews[1].optionImage.contentDescription)
        assertEquals(1f, quiz.optionViews[1].optionImageWrongBgDrawable.alpha)
        // The right option is outlined in the right colour, the wrong pick in the wrong colour
        val strokes = quiz.optionViews.map { shadowOf((it.optionImageBorderDrawable.drawable as android.graphics.drawable.InsetDrawable).drawable as GradientDrawable).strokeColor }
        assertEquals(listOf(0xFF51C41A.toInt(), 0xFFFFB8B9.toInt()), strokes)
        idleUntil { SelectionState.QuizAnswered in events }
    }

    @Test
    fun anImageQuizShowsOnceItsOptionImagesLoadAndOneWithAMissingImageLeavesThePage() {
        val page = openFirstGroup(PeltedorInit("quiz"))
        val quizzes = { page.storyLayerView.children.filterIsInstance<QuizLayerView>().toList() }

        // singleOrNull waits until exactly one quiz layer remains and is visible, so any other
        // quiz layer on the story has left the page.
        idleUntil { quizzes().singleOrNull()?.visibility == View.VISIBLE }
        val loaded = quizzes().single()
        assertEquals("Q1", loaded.peltedorLayerItem.layerId)
        assertTrue(loaded.optionViews.all { it.optionImage.drawable != null })
        assertTrue("/quiz-b.png" in server.requests)
    }

    @Test
    fun aProductCardOpensTheSheetOfItsHostProductsAndAnAddAsksTheHostThenSendsItsEvent() {
        val shoe = STRProductItem("P1", "G1", title = "Shoe", price = 10f)
        // The hat lies in group G9, away from the card's group G1.
        view.hydratedProducts = listOf(shoe, STRProductItem("P9", "G9", title = "Hat", price = 5f))
        val asked = mutableListOf<STRCartItem?>()
        val hostEvents = mutableListOf<SelectionState>()
        view.peltedorProductListener = object : PeltedorProductListener {
            override fun peltedorUpdateCartEvent(
                peltedorView: PeltedorView, event: SelectionState, cart: STRCart?, change: STRCartItem?,
                onSuccess: ((STRCart?) -> Unit)?, onFail: ((STRCartEventResult) -> Unit)?,
            ) {
                asked += change
                hostEvents += event
                onSuccess?.invoke(STRCart(listOf(change!!), 10f))
            }
        }
        // The config's map offers Shoe M, also in group G1, under the key Shoes.
        val feed = PeltedorProductConfig.Builder().setRalriRel(mapOf("Shoes" to listOf(STRProductItem("P2", "G1", title = "Shoe M", price = 12f)))).build()
        val page = openFirstGroup(PeltedorInit("stories", PeltedorConfig.Builder().setProductConfig(feed).build()))
        val card = (0 until page.storyLayerView.childCount).map { page.storyLayerView.getChildAt(it) }.filterIsInstance<ProductCardLayerView>().single()

        card.card.performClick()
        val sheet = page.cartViewHolder.container.getChildAt(0) as ProductLayer
        // The sheet lists the card's shoe and the config's Shoe M, but not the hat.
        assertEquals(listOf("Shoe", "Shoe M"), sheet.product.map { it.title })
        sheet.sheet.onAddToCart(shoe)

        // The add asks the host for one shoe, and the host's answer becomes the sheet's cart.
        assertEquals(listOf(STRCartItem(shoe, 1)), asked)
        idleUntil { SelectionState.ProductCartAdded in events }
        assertEquals(listOf(STRCartItem(shoe, 1)), sheet.cart!!.items)

        // The cart's + asks the host with the item's new quantity, and shows the host's new cart
        sheet.updateState(2)
        // The cart list is laid out by hand so that its row exists to be clicked.
        sheet.cartList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        sheet.cartList.layout(0, 0, 1000, 2000)
        (sheet.cartList.getChildAt(0) as CartItemView).upButton.performClick()
        assertEquals(STRCartItem(shoe, 2), asked.last())
        assertEquals(listOf(SelectionState.ProductCartAdded, SelectionState.ProductCartUpdated), hostEvents)
        // The sheet shows the quantity from the host's new cart once that cart arrives.
        idleUntil { sheet.cart!!.items.single().quantity == 2 }
    }

    @Test
    fun theCheckoutListsTheCartAndTheHostsNewCartRebindsOnlyTheChangedRow() {
        val sheet = openSheet(STRCart(listOf(STRCartItem(shoe, 1), STRCartItem(STRProductItem("P9", title = "Hat", price = 5f), 1)), 15f))
        // Checkout shows the cart list, whose adapter holds the cart's items in order.
        sheet.sheet.checkoutButton.performClick()
        val list = sheet.cartList.laidOut()
        assertEquals(sheet.cart!!.items, list.cartAdapter.items)
        // Rows that changed, by position (-1 for the whole list)
        val changed = mutableSetOf<Int>()
        list.cartAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changed += -1 }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changed += positionStart }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changed += positionStart }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changed += positionStart }
        })

        (list.getChildAt(1) as CartItemView).upButton.performClick()
        idleUntil { changed.isNotEmpty() }
        assertEquals(setOf(1), changed)
    }

    @Test
    fun theSheetsCartButtonAndBadgeShowTheCartsCountAndAnAddShowsItsProgressUntilDone() {
        val sheet = openSheet().sheet
        val counter = sheet.cartCounter
        // The count text, whether the cart button is enabled, its alpha, and whether the badge's
        // counter shows.
        val state = { listOf(CartCounter.getCountText(counter).text.toString(), CartCounter.getActionButton(counter).isEnabled, CartCounter.getActionButton(counter).alpha, sheet.cartBadge.counterFrame.value.visibility) }
        // An empty cart shows 0, with a disabled button at alpha 0.3 and no badge.
        assertEquals(listOf("0", false, 0.3f, View.GONE), state())

        sheet.addButton.performClick()
        // The add shows its progress at once, and the progress is gone by the time the add button
        // has turned disabled.
        assertEquals(View.VISIBLE, sheet.productList.progressView.visibility)
        idleUntil { !sheet.addButton.isEnabled }
        assertEquals(View.GONE, sheet.productList.progressView.visibility)
        assertEquals(listOf("1", true, 1f, View.VISIBLE), state())
        assertEquals("1", sheet.cartBadge.getNextCountText().text.toString())

        // In the viewer's window the success icon is a small mark, the buttons keep their heights and the cart button shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The success icon is drawn with a nonzero height of at most a quarter of the sheet's
        // width.
        assertTrue(sheet.successIcon.height in 1..sheet.width / 4)
        assertTrue(listOf(sheet.statusView, sheet.addButton, sheet.buyButton, sheet.checkoutButton).all { it.height > 0 })
        val cartButton = CartCounter.getActionButton(counter)
        assertTrue(cartButton.width > 0 && cartButton.height > 0 && cartButton.drawable != null)
    }

    @Test
    fun buyNowBuysTheCardsQuantityAndTheCheckoutDialogShowsOverTheSuccessIconUntilItsCloseButton() {
        val sheet = openSheet()
        ProductCardView.getQuantityView(sheet.sheet.card).quantity = 2
        sheet.sheet.buyButton.performClick()
        idleUntil { sheet.checkout.isShowing }
        // Buying puts the card's quantity, two shoes, into the cart through the host.
        assertEquals(listOf(STRCartItem(shoe, 2)), sheet.cart!!.items)
        assertEquals(View.VISIBLE, sheet.sheet.successIcon.visibility)
        // The success icon is tinted by drawing #01EA85 over it in SRC_ATOP mode.
        assertEquals(PorterDuffColorFilter(Color.parseColor("#01EA85"), PorterDuff.Mode.SRC_ATOP), sheet.sheet.successIcon.colorFilter)

        // The close button is the first child of the view that holds the cart list.
        val close = (sheet.cartList.parent as ViewGroup).getChildAt(0) as TextView
        assertNotEquals((close.background as ColorDrawable).color, close.currentTextColor)
        close.performClick()
        assertFalse(sheet.checkout.isShowing)
    }

    @Test
    fun theCartsDownAndUpArrowsLookDifferent() {
        val sheet = openSheet(STRCart(listOf(STRCartItem(shoe, 1)), 10f))
        sheet.sheet.checkoutButton.performClick()
        val row = sheet.cartList.laidOut().getChildAt(0) as CartItemView
        // Each arrow is drawn as a ColorDrawable, and the two colours differ.
        assertNotEquals((row.downButton.drawable as ColorDrawable).color, (row.upButton.drawable as ColorDrawable).color)
    }

    @Test
    fun aVideoLayerShowsItsThumbnailAndItsPlayersCommandsDriveTheStorysTimer() {
        val page = openFirstGroup()
        page.onNextClick(false)
        // The second story's first layer is a thumbnail video view, and that view is disabled.
        val video = page.storyLayerView.getChildAt(0) as ThumbnailVideoView
        assertFalse(video.isEnabled)
        // It shows once its thumbnail has loaded
        assertEquals(View.INVISIBLE, video.visibility)
        idleUntil { video.thumbnail.drawable != null && page.viewState == 4 }
        assertEquals(View.VISIBLE, video.visibility)

        // Reporting a 20000 ms duration and then play from 5000 ms sets the story's duration to
        // 20000, and the segments' lastTime to 20000 − 5000 = 15000.
        video.onDuration(20000L)
        video.onPlay(5000L)
        val segments = (page.overlayView.headerView as LiveHeaderView).segmentsView
        assertEquals(20000L, page.story!!.duration)
        assertEquals(15000L, segments.lastTime)
        assertTrue(shadowOf(segments.segments[1].timer).hasStarted())
        // Pausing playback stops the segment's timer.
        video.onPlayback(false)
        assertFalse(shadowOf(segments.segments[1].timer).hasStarted())
    }

    @Test
    fun aSwipeUpRunsTheStorysSwipeActionAndOnAStoryWithoutOneDoesNothing() {
        val page = openFirstGroup()
        val swipe = page.storyLayerView.children.filterIsInstance<ActionLayerView>().single()
        // Its icon: a white placeholder with a black mark
        assertEquals(listOf(Color.WHITE, Color.BLACK), listOf((swipe.iconView.background as ColorDrawable).color, swipe.iconView.currentTextColor))

        // A swipe up reports the story's swipe action as an action click with the first story.
        swipeUp(page)
        idleUntil { clicked.isNotEmpty() }
        assertEquals(listOf("s1"), clicked.map { it.id })
        // A tap on its icon runs the action too
        tapOn(page, swipe.iconView)
        idleUntil { clicked.size == 2 }

        // On the second story, which has no swipe action, the same swipe adds no click.
        tap(page, 900f)
        swipeUp(page)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(2, clicked.size)
    }

    @Test
    fun aFeedPlayedThroughFromItsFirstGroupCompletesEachStoryOnce() {
        view.peltedorInit = PeltedorInit("three")
        idleUntil { loaded }
        view.storyGroupRecyclerView.getChildAt(0).performClick()
        idleUntil { view.player != null }
        // Each poll advances the looper by 500 ms, so the viewer plays through on its own until it
        // closes.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); view.player == null }
        // Ten more seconds of looper time follow, during which no story completes a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf("x1", "x2", "y1", "y2", "z1"), heard.filter { it.first == SelectionState.Complete }.map { it.third })
    }

    @Test
    fun aLongVideoStoryShowsItsTextOverlay() {
        val page = openFirstGroup()
        // The first story keeps its text overlay holder hidden, while the long video shows it with
        // its title.
        assertEquals(View.GONE, page.binding.stStoryViewHolder.visibility)

        page.onNextClick(false)
        assertEquals(View.VISIBLE, page.binding.stStoryViewHolder.visibility)
        assertEquals("Long one", page.storyBinder.overlay!!.binding.first.text.toString())
    }

    @Test
    fun theHeaderIconSitsInItsCardAndASponsoredGroupsTagOpensItsInfo() {
        val page = openFirstGroup()
        val header = page.overlayView.headerView
        val card = header.thumbnailView.parent as AvatarCardView
        assertTrue(card.parent === header.itemBinding.container)
        assertEquals(header.groupView.groupItemViewCornerRadius, card.radius)

        val tag = header.itemBinding.viewBinding.sponsoredTag
        assertEquals("Ad", tag.text.toString())
        // The sponsored tag opens a dialog with the group's sponsor text, and the dialog's close
        // button dismisses it.
        tag.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Sponsored by a test", dialog.findViewById<TextView>(R.id.in_story_group_dialog_text)!!.text.toString())
        dialog.findViewById<View>(R.id.in_story_group_dialog_close)!!.performClick()
        assertFalse(dialog.isShowing)
    }
}
