/*
 * Drives a PeltedorView inside a Robolectric activity against a local ApiServer serving the test
 * feed folder. The tests invoke the view's callback lambdas and dispatch functions by kind, then
 * check what they reach: reload requests, ad-provider calls, action-click reports, story
 * preparation, page movement, timer actions and variable rows. They also set properties on badge,
 * cart, product and holder views and check the resulting visibility and state. Tests that need
 * data call firstStory, which sets a token and waits for the loaded flag before reading the first
 * story.
 */
package app.peltedor.binding

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.click.TimerController
import app.peltedor.badge.CountBadgeView
import app.peltedor.cart.CartCounter
import app.peltedor.groups.FloatSize
import app.peltedor.groups.ViewParams
import app.peltedor.holder.StoryViewHolderBinder
import app.peltedor.model.DivView
import app.peltedor.model.IntegerValue
import app.peltedor.model.PeltedorItem
import app.peltedor.model.StringValue
import app.peltedor.model.VariableBinder
import app.peltedor.product.ActionState
import app.peltedor.product.ProductActionButton
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryType
import com.appsamurai.peltedor.ad.PeltedorAdViewListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import testing.idleUntil
import java.io.File

/** The view's own callbacks, called as the view and its parts call them. */
@RunWith(RobolectricTestRunner::class)
class BindingJobsTest {
    /**
     * The folder holding the feed resource, whose files the server serves.
     */
    private val folder = File(javaClass.getResource("/feed/stories.json")!!.toURI()).parentFile!!
    /**
     * Started for each test instance with the endpoints pointed at it, and stopped after each
     * test.
     */
    private val server = ApiServer(folder).start().also { it.pointEndpointsHere() }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val clicked = mutableListOf<Story>()
    private var loaded = false
    /**
     * Set as the activity's content so it is attached; its listener sets loaded and records each
     * action click.
     */
    private val view = PeltedorView(activity).also { activity.setContentView(it) }.apply {
        peltedorListener = object : PeltedorListener {
            override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<com.appsamurai.peltedor.StoryGroup>, dataSource: PeltedorDataSource) {
                loaded = true
            }

            override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                clicked += story
            }
        }
    }

    @After
    fun stop() = server.stop()

    private fun firstStory(): PeltedorItem {
        view.peltedorInit = PeltedorInit("stories")
        // Waits until the load callback has run, so dataManager already holds the parsed data.
        idleUntil { loaded }
        return view.dataManager.peltedorData.get()!!.storyGroups.first().stories.first()
    }

    @Test
    fun requestsReloadAskTheAdProviderAndReportActionClicks() {
        val story = firstStory()
        // Requests seen so far, so the reload below shows up as a new request.
        val before = server.requests.size
        var asked: PeltedorAdViewListener? = null
        view.peltedorAdViewProvider = com.appsamurai.peltedor.ad.PeltedorAdViewProvider { asked = it }

        // Kind 0 reloads from the API, kind 1 asks the ad provider for a view, and kind 3 reports
        // the story to peltedorActionClicked.
        StoryActionLambda(view, 0).invoke(PeltedorDataSource.API)
        StoryActionLambda(view, 1).invoke(PeltedorAdViewListener { })
        StoryActionLambda(view, 3).invoke(story.toStory())

        idleUntil { server.requests.size > before }
        assertTrue(asked != null)
        assertEquals(listOf(story.storyId), clicked.map { it.id })
    }

    @Test
    fun theLoadListenerPreparesAStoryAndPlayerCommandsReachThePage() {
        val story = firstStory()
        // The data manager's load listener, which marks a story as loaded when called with it.
        val prepare = view.dataManager.loadListener!!
        assertFalse(story.isLoaded)
        prepare(story)
        assertTrue(story.isLoaded)

        val page = app.peltedor.ui.StoryGroupPresenter(activity, view.peltedorInit.config, view.localizer, view.groupEvents)
        val moves = mutableListOf<Any?>()
        page.onSwipeDown = { moves += it }
        // Kind 15 forwards the float to onSwipeDown, and the page's y ends at 120.
        PeltedorDispatchFunction(1, page, page.javaClass, "onSwipeDown", "", 0, 15).invoke(120f)
        assertEquals(listOf<Any?>(120f), moves)
        assertEquals(120f, page.y)
    }

    @Test
    fun timerEndsRunTheirActionsAndVariablesBecomeRows() {
        val timer = TimerController(listOf("end"), listOf("tick")).apply { divView = DivView() }
        // Kind 4 stores the value and runs the end actions through the action handler, tagged with
        // timer.
        PeltedorDispatchFunction(1, timer, timer.javaClass, "end", "", 0, 4).invoke(30L)
        assertEquals(30L, timer.value)
        assertEquals(listOf(listOf<Any>("end") to "timer"), timer.actionHandler.handled)

        val binder = VariableBinder()
        // Kind 18 turns name/value pairs into adapter rows typed by value kind, keeping the input
        // order.
        PeltedorDispatchFunction(1, binder, binder.javaClass, "bind", "", 0, 18)
            .invoke(listOf("count" to IntegerValue("count", 5), "name" to StringValue("name", "x")))
        assertEquals(listOf("integer:5", "string:x"), binder.adapter.items.map { "${it.type}:${it.value}" })
    }

    @Test
    fun propertyOwnersReactToTheirValues() {
        val badge = CountBadgeView(activity)
        // A zero count hides the counter frame at once; after the main looper runs 300 ms with a
        // positive count, the frame is visible.
        badge.count = 0
        assertEquals(View.GONE, badge.counterFrame.value.visibility)
        badge.count = 3
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(View.VISIBLE, badge.counterFrame.value.visibility)
        assertEquals("3", badge.getCurrentCountText().text)

        val counter = CartCounter(activity)
        counter.count = 0
        // A zero cart count disables the action button and dims it to 0.3 alpha.
        assertFalse(CartCounter.getActionButton(counter).isEnabled)
        assertEquals(0.3f, CartCounter.getActionButton(counter).alpha)

        val product = ProductActionButton(activity)
        product.state = ActionState.Loading
        assertEquals(View.VISIBLE, product.progressView.visibility)

        val params = ViewParams(FloatSize(0f, 40f), 1f)
        // A zero width with a height of 40 makes the params auto-width but not auto-height.
        app.peltedor.binding.PropertyObserver(params).setValue(params, PeltedorView::peltedorInit, FloatSize(0f, 40f))
        assertTrue(params.autoWidth && !params.autoHeight)

        val binder = StoryViewHolderBinder(FrameLayout(activity))
        // firstStory sets the token again on this test's view, and the LongVideo type makes bind
        // show the container and an overlay.
        val longVideo = firstStory().also { it.type = StoryType.LongVideo }
        binder.bind(longVideo)
        assertEquals(View.VISIBLE, binder.container.visibility)
        // The overlay's title view, looked up by its resource id, shows the story's title.
        assertEquals(longVideo.title, binder.overlay!!.root.findViewById<TextView>(0x7f0a04aa)!!.text)
    }
}
