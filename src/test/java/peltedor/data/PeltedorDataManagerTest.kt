/*
 * Exercises PeltedorDataManager against a local ApiServer that serves the feed files next to
 * stories.json. Each test calls load with one or more DataRequest.Stage values, then polls with
 * idleUntil until the expected number of deliveries or errors has arrived. The counts a test waits
 * for show which stages deliver. The listeners append to lists shared by every manager in a test,
 * so later managers add to what earlier ones delivered. Covered: plain loading, restoring a stored
 * response when the server is down, error reporting, bar-view events, automated shoppable groups,
 * segment fallback, and handing on a new PeltedorInit.
 */
package peltedor.data

import app.peltedor.model.PeltedorData
import app.peltedor.model.PeltedorTextLayer
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.config.PeltedorProductConfig
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import peltedor.core.BarViewTracker
import peltedor.core.PeltedorLoadCoroutine
import peltedor.core.StoryGroupEvents
import server.ApiServer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The data manager loading tokens' feeds from the stand-in server, as the library starts it.
 */
@RunWith(RobolectricTestRunner::class)
class PeltedorDataManagerTest {
    private val folder = File(javaClass.getResource("/feed/stories.json")!!.toURI()).parentFile!!
    private var server = ApiServer(folder).start()
    /**
     * Thread-safe lists, since the test thread polls them while the listeners fill them.
     */
    private val delivered = CopyOnWriteArrayList<Pair<PeltedorData?, PeltedorDataSource>>()
    private val errors = CopyOnWriteArrayList<String>()

    @Before
    fun pointAtServer() = server.pointEndpointsHere()

    @After
    fun stopServer() = server.stop()

    /**
     * Each call builds a new manager on the application context, with listeners that append to the
     * shared lists.
     */
    private fun manager(token: String, config: PeltedorConfig = PeltedorConfig.Builder().build()): PeltedorDataManager {
        val context = RuntimeEnvironment.getApplication()
        return PeltedorDataManager(context, PeltedorInit(token, config), StoryGroupEvents(context)).also {
            it.updateListener = { data, source -> delivered += data to source }
            it.errorListener = { message -> errors += message }
        }
    }

    @Test
    fun aTokensFeedLoadsAndIsHandedOnWithItsGroups() {
        val manager = manager("stories")

        manager.load(DataRequest.Stage.Remote)

        // A Remote load of this token delivers exactly once, as single below requires.
        idleUntil { delivered.isNotEmpty() }
        val (data, source) = delivered.single()
        assertEquals(listOf("11", "12"), data!!.storyGroups.map { it.groupId })
        assertEquals(PeltedorDataSource.API, source)
        // The delivered data is also kept as the manager's loadedData.
        assertEquals(data, manager.loadedData.get())
        assertTrue(server.requests.single().endsWith("/stories/stories"))
    }

    @Test
    fun aSecondStartWithTheServerDownRestoresTheStoredResponse() {
        manager("stories").load(DataRequest.Stage.Remote)
        idleUntil { delivered.isNotEmpty() }
        // Stopping the server after the first load makes the restarted manager's Remote request
        // fail; the Local stage supplies the response the first load stored.
        server.stop()
        delivered.clear()

        val restarted = manager("stories")
        restarted.load(DataRequest.Stage.Local)
        restarted.load(DataRequest.Stage.Remote)

        idleUntil { delivered.isNotEmpty() && errors.isNotEmpty() }
        assertEquals(PeltedorDataSource.Local, delivered.single().second)
        assertEquals(listOf("11", "12"), delivered.single().first!!.storyGroups.map { it.groupId })
        // The data still arrives only once, from Local, while the failed Remote request reports
        // status 500 in its message.
        assertTrue(errors.single(), errors.single().matches(Regex("API data load failed: PeltedorDataRequest\\(GET .*/stories/stories\\):500")))
    }

    @Test
    fun aServerErrorReachesTheFailureListenerWithItsStatus() {
        val manager = manager("unknown-token")

        // For a token with no feed, Local has nothing stored and delivers nothing, and Remote
        // fails with 404; the message carries the full request URL under the server's address,
        // ending in the token.
        manager.load(DataRequest.Stage.Local)
        manager.load(DataRequest.Stage.Remote)

        idleUntil { errors.isNotEmpty() }
        assertEquals("API data load failed: PeltedorDataRequest(GET ${server.address}/sdk/v3.3/stories/unknown-token):404", errors.single())
        assertTrue(delivered.isEmpty())
    }

    @Test
    fun barViewsPostTheUnseenGroupIdsOnce() {
        val manager = manager("stories")
        manager.load(DataRequest.Stage.Remote)
        idleUntil { delivered.isNotEmpty() }
        val groups = delivered.single().first!!.storyGroups
        // isVisible is forced true so that the tracker treats the bar as shown.
        val tracker = BarViewTracker(manager.peltedorTracker).apply { isVisible = { true } }
        val scope = tracker.scope.value as CoroutineScope

        // Mode 0 posts a BarViewed event for the groups not yet seen and records their ids.
        scope.launch { PeltedorLoadCoroutine(tracker, groups, 0).invoke(this) }
        idleUntil { server.events.isNotEmpty() }
        // Second run with the same groups: the sleep gives it time to post, and single below shows
        // it posted nothing, because both ids were already seen.
        scope.launch { PeltedorLoadCoroutine(tracker, groups, 0).invoke(this) }
        Thread.sleep(300)

        val event = server.events.single()
        // The payload lists the ids as numbers, while seenIds keeps them as strings.
        assertTrue(event, event.contains("\"event_type\":\"BarViewed\"") && event.contains("\"payload\":{\"sg_ids\":[11,12]}"))
        assertEquals(setOf("11", "12"), tracker.seenIds)
    }

    @Test
    fun automatedShoppableGroupsAreBuiltFromTheProductFeed() {
        val shoes = listOf(
            STRProductItem("A", title = "Runner", price = 100f, salesPrice = 80f, currency = "EUR", ctaText = "Buy", url = "https://s.test/a", imageUrls = listOf("https://s.test/a.png")),
            STRProductItem("B", title = "Full price", price = 50f, currency = "EUR"),
            STRProductItem("C", title = "Walker", price = 60f, salesPrice = 30f, currency = "EUR"),
        )
        val config = PeltedorConfig.Builder()
            .setProductConfig(PeltedorProductConfig.Builder().setRalriRel(mapOf("shoes" to shoes)).build())
            .build()
        val manager = manager("shop", config)

        manager.load(DataRequest.Stage.Remote)

        // This token delivers twice; the last delivery holds the group built from the product
        // feed, followed by the plain group.
        idleUntil { delivered.size >= 2 }
        val (shop, plain) = delivered.last().first!!.storyGroups
        // Only discounted items become stories: B has no sales price and is left out. The titles
        // are sorted because the story order is not relied on.
        assertEquals(listOf("Runner", "Walker"), shop.stories.map { it.title }.sorted())
        val runner = shop.stories.first { it.title == "Runner" }
        // Built story ids prefix the product id with tpl_, and the story starts unloaded.
        assertEquals("tpl_A", runner.storyId)
        assertEquals(false, runner.isLoaded)
        // The text layer joins the title, the sale price with two decimals and the currency, so
        // 80f becomes 80.00.
        assertEquals("Runner for 80.00 EUR", (runner.getStoryData()!!.layers[0].peltedorLayer as PeltedorTextLayer).text)
        // The plain group keeps its own story from the feed.
        assertEquals(listOf("p1"), plain.stories.map { it.storyId })
    }

    @Test
    fun theFallbackAsksForTheUsersSegmentsOnlyWhenNoGroupIsTheirs() {
        val fallback = PeltedorProductConfig.Builder().setFallbackAvailability(true).build()
        fun config(vararg labels: String) = PeltedorConfig.Builder().setLabels(labels.toSet()).setProductConfig(fallback).build()
        val unmatched = manager("stories", config("vip"))
        unmatched.load(DataRequest.Stage.Remote)

        // Label vip matches no group, so the load delivers twice, and the last request asks for
        // the feed again with the labels as segments.
        idleUntil { delivered.size == 2 }
        assertTrue(server.requests.last().endsWith("/stories/stories?segments=vip"))
        val matched = manager("stories", config("a"))
        matched.load(DataRequest.Stage.Remote)
        // Label a matches group 11: one delivery and no segments request, so there are 3 requests
        // in all (2 above and 1 here).
        idleUntil { delivered.size == 3 }
        matched.load(DataRequest.Stage.Fallback)
        // Fallback and Segments together deliver once without a new request, as the unchanged
        // count of 3 shows.
        matched.load(DataRequest.Stage.Segments)
        idleUntil { delivered.size == 4 }
        assertEquals(3, server.requests.size)
        assertEquals(setOf("11"), matched.segmentation.segmentedGroups.get().keys)

        val empty = manager("stories")
        // A manager that has loaded nothing delivers one null between Loaded and Refresh.
        empty.load(DataRequest.Stage.Loaded)
        empty.load(DataRequest.Stage.Refresh)
        idleUntil { delivered.size == 5 }
        assertEquals(null, delivered.last().first)
    }

    @Test
    fun aNewInitAndAPreparedStoryGoThroughTheManager() {
        val manager = manager("stories")
        manager.load(DataRequest.Stage.Remote)
        idleUntil { delivered.isNotEmpty() }
        val story = delivered.single().first!!.storyGroups[0].stories[1]

        // Mode 4 runs on the manager's own dispatcher to prepare one story, returning its story
        // data and marking it loaded.
        val media = kotlinx.coroutines.runBlocking(manager.dispatcher.value as kotlinx.coroutines.CoroutineDispatcher) {
            PeltedorLoadCoroutine(manager, story, 4).invoke(this)
        }
        // A new init replaces the one on the manager and the one on its tracker.
        kotlinx.coroutines.runBlocking { manager.onPeltedorInitUpdated(PeltedorInit("other")) }

        assertEquals(story.getStoryData(), media)
        assertTrue(story.isLoaded)
        assertEquals("other", manager.peltedorInit.peltedorId)
        assertEquals("other", manager.peltedorTracker.peltedorInit!!.peltedorId)
    }
}
