/*
 * Runs PeltedorView inside a Robolectric activity against a local ApiServer and observes it only
 * through PeltedorListener. Loads, failures, size changes and story events are collected into
 * lists that the tests poll with idleUntil. Setting peltedorInit starts each load. The tests then
 * check the story-group bar's cells, the server's request and event logs, segmentation by labels,
 * scroll reset on reload, a host's group view factory and fetched fonts. The server is started for
 * each test instance and stopped after each test.
 */
package app.peltedor.binding

import android.app.Activity
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.peltedor.groups.GroupItemView
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.config.PeltedorProductConfig
import com.appsamurai.peltedor.config.styling.group.PeltedorStoryGroupStyling
import com.appsamurai.peltedor.config.styling.group.StoryGroupView
import com.appsamurai.peltedor.config.styling.group.StoryGroupViewFactory
import font.FontRepository
import testing.idleUntil
import testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import peltedor.core.SelectionState
import server.ApiServer
import java.io.File
import java.nio.file.Files

/**
 * PeltedorView in an activity, as a host app uses it, against the stand-in stories service.
 */
@RunWith(RobolectricTestRunner::class)
class PeltedorViewTest {
    private val folder = File(javaClass.getResource("/feed/stories.json")!!.toURI()).parentFile!!
    private val server = ApiServer(folder).start().also { it.pointEndpointsHere() }
    /**
     * Each listener callback appends to these lists, and tests wait on them rather than on the
     * view's internals.
     */
    private val loaded = mutableListOf<List<StoryGroup>>()
    private val events = mutableListOf<Triple<SelectionState, StoryGroup?, Story?>>()
    private val sizes = mutableListOf<Pair<Int, Int>>()
    private val failures = mutableListOf<String>()
    /**
     * The view is the activity's content, so it is attached, measured and laid out.
     */
    private val view = Robolectric.buildActivity(Activity::class.java).setup().get().let { activity ->
        PeltedorView(activity).also { activity.setContentView(it) }
    }.apply {
        peltedorListener = object : PeltedorListener {
            override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) {
                loaded += storyGroupList
            }

            override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
                failures += errorMessage
            }

            override fun peltedorSizeChanged(peltedorView: PeltedorView, size: Pair<Int, Int>) {
                sizes += size
            }

            override fun storyEvent(peltedorView: PeltedorView, event: SelectionState, storyGroup: StoryGroup?, story: Story?) {
                events += Triple(event, storyGroup, story)
            }
        }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aTokenLoadsItsFeedAndTheBarShowsOneCellPerGroupReportedAsViewed() {
        // Setting the init starts the load, which the listener reports later.
        view.peltedorInit = PeltedorInit("stories")

        idleUntil { loaded.isNotEmpty() }
        assertEquals(listOf("First", "Second"), loaded.single().map { it.title })
        val bar = view.storyGroupRecyclerView
        assertEquals(2, bar.childCount)
        // The first cell shows its title and NEW, and the second's content description begins with
        // its position and title.
        assertTrue(bar.getChildAt(0).texts().containsAll(listOf("First", "NEW")))
        assertTrue(bar.getChildAt(1).texts().contains("Second"))
        assertTrue(bar.getChildAt(1).contentDescription.startsWith("Group 2 of 2, Second"))
        // The bar-viewed event can follow the load, so it is waited for separately.
        idleUntil { events.any { it.first == SelectionState.BarViewed } }
        // A single size report, equal to the view's own width and height.
        assertEquals(listOf(view.width to view.height), sizes)
    }

    @Test
    fun aTokenWithoutAFeedTellsTheHostLoadingFailed() {
        // A token with no feed behind it ends in a failure message and no load.
        view.peltedorInit = PeltedorInit("missing")

        idleUntil { failures.isNotEmpty() }
        assertTrue(loaded.isEmpty())
        assertTrue(failures.single().isNotBlank())
        // Data without groups (here none) shows four empty placeholder cells
        view.dataManager.dispatchData()
        idleUntil { view.storyGroupRecyclerView.childCount == 4 }
    }

    @Test
    fun aFeedWithoutTheUsersSegmentsAsksForThemWhenTheFallbackIsOn() {
        // Fallback availability plus a label the feed lacks makes the view request the feed again
        // for that segment.
        val product = PeltedorProductConfig.Builder().setFallbackAvailability(true).build()
        view.peltedorInit = PeltedorInit("stories", PeltedorConfig.Builder().setLabels(setOf("vip")).setProductConfig(product).build())

        // Two loads: the first feed, then the one fetched for the segment.
        idleUntil { loaded.size == 2 }
        // The second request names the label in the segments query parameter.
        assertTrue(server.requests.any { it.endsWith("/stories/stories?segments=vip") })
    }

    @Test
    fun theSameTokenWithOtherLabelsSegmentsTheLoadedDataAgainWithoutARequest() {
        view.peltedorInit = PeltedorInit("stories")
        idleUntil { loaded.isNotEmpty() }
        val requests = server.requests.size

        // Same token with new labels: the already loaded data is segmented again.
        view.peltedorInit = PeltedorInit("stories", PeltedorConfig.Builder().setLabels(setOf("a")).build())

        idleUntil { loaded.size == 2 }
        // Only group 11 matches label a, and the request count is unchanged.
        assertEquals(setOf("11"), view.dataManager.segmentation.segmentedGroups.get().keys)
        assertEquals(requests, server.requests.size)
    }

    @Test
    fun aReloadThatChangesTheBarScrollsItBackToItsStart() {
        // A small view, so the bar can scroll to its second cell.
        view.layoutParams = android.widget.FrameLayout.LayoutParams(60, 60)
        view.peltedorInit = PeltedorInit("more")
        idleUntil { loaded.isNotEmpty() }
        val bar = view.storyGroupRecyclerView
        val first = { (bar.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition() }
        bar.scrollToPosition(1)
        idleUntil { first() == 1 }

        view.peltedorInit = PeltedorInit("shop")

        // The new feed's load returns the bar to position 0.
        idleUntil { loaded.size == 2 && first() == 0 }
    }

    @Test
    fun anEmptyTokenLoadsNothing() {
        // A blank token is ignored: no request, no load and no cells.
        view.peltedorInit = PeltedorInit(" ")

        // Gives any background load a short time to start before the looper is drained and the
        // absence is checked.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loaded.isEmpty())
        assertTrue(server.requests.isEmpty())
        assertEquals(0, view.storyGroupRecyclerView.childCount)
    }

    @Test
    fun aClickOnACellReportsTheSelectionAndOpensTheGroup() {
        view.peltedorInit = PeltedorInit("stories")
        idleUntil { loaded.isNotEmpty() }

        // Clicking the second cell selects group 12 at its first story t1 and opens the group at
        // index 0.
        view.storyGroupRecyclerView.getChildAt(1).performClick()

        idleUntil { events.any { it.first == SelectionState.Selected } }
        val (_, group, story) = events.first { it.first == SelectionState.Selected }
        assertEquals("12", group!!.id)
        assertEquals("t1", story!!.id)
        assertEquals("12" to 0, view.openedGroup!!.let { it.first.groupId to it.second })
        // The selection is also sent to the server as an event whose type is Selected.
        idleUntil { server.events.any { it.contains("\"event_type\":\"Selected\"") } }
        // The group passed over no longer waits for a preload, and the opened one is preloaded
        assertTrue(PeltedorView.getGroupPreloader(view).pendingIds.size < 2)
        idleUntil { PeltedorView.getGroupPreloader(view).pendingIds.isEmpty() }
    }

    @Test
    fun aHostsGroupViewFactoryDrawsEachCellWhoseClickAndDescriptionWorkAsTheLibrarys() {
        // Each host cell holds a single TextView filled with its group's title.
        val factory = object : StoryGroupViewFactory {
            override fun createView() = object : StoryGroupView(view.context) {
                val title = TextView(context).also { addView(it) }
                override fun populateView(storyGroup: StoryGroup?) { title.text = storyGroup?.title }
            }
        }
        // The same token first without the factory: its Energized cells give way to the host's
        view.peltedorInit = PeltedorInit("stories")
        idleUntil { loaded.isNotEmpty() }
        val styling = PeltedorStoryGroupStyling.Builder().setCustomGroupViewFactory(factory).build()
        view.peltedorInit = PeltedorInit("stories", PeltedorConfig.Builder().setStoryGroupStyling(styling).build())
        // The wait requires both cells to be GroupItemView, so no cell left from the first load is
        // checked.
        idleUntil { loaded.size > 1 && (0..1).all { view.storyGroupRecyclerView.getChildAt(it) is GroupItemView } }

        val cell = view.storyGroupRecyclerView.getChildAt(1)
        // The only text is the factory's title, while the description and click behave as they do
        // for the library's own cells.
        assertEquals(listOf("Second"), cell.texts())
        assertTrue(cell.contentDescription.startsWith("Group 2 of 2, Second"))
        cell.performClick()
        idleUntil { events.any { it.first == SelectionState.Selected } }
        assertEquals("12", events.first { it.first == SelectionState.Selected }.second!!.id)
    }

    @Test
    fun theFeedsTitleFontIsFetchedAndTheBarsTitlesShowIt() {
        // Copies the bundled font into a temp folder so a second server can serve it.
        val fonts = Files.createTempDirectory("fonts").toFile()
        javaClass.getResourceAsStream("/fonts/AndroidClock.ttf")!!.use { input ->
            File(fonts, "clock.ttf").outputStream().use { input.copyTo(it) }
        }
        // Points FontRepository at the second server's address.
        val fontServer = ApiServer(fonts).start().also { FontRepository.fontSource = it.address }

        view.peltedorInit = PeltedorInit("font")

        idleUntil { loaded.isNotEmpty() }
        val title = ArrayList<View>().also { view.storyGroupRecyclerView.getChildAt(0).findViewsWithText(it, "Clock", View.FIND_VIEWS_WITH_TEXT) }
        // The title's typeface differs from the default, so the fetched font was applied.
        assertNotEquals(Typeface.DEFAULT, (title.single() as TextView).typeface)
        // Exactly one font request, for clock.ttf.
        assertEquals(listOf("/clock.ttf"), fontServer.requests)
        fontServer.stop()
    }
}
