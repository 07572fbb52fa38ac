/*
 * Builds a HeaderHost on a bare FrameLayout and feeds it groups decoded from an inline JSON feed.
 * The group is set before the index, as the viewer does it. The group's type picks a
 * LiveHeaderView or a ClassicHeaderView, which is swapped into the host's container. The index
 * drives the title, the accessibility text, the share button and the segment progress. For the
 * timer tests, the Choreographer is paused and the main looper advanced in 100 ms steps. The
 * host's callbacks collect played times and completed stories.
 */
package peltedor.header

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.peltedor.localization.Strings
import app.peltedor.model.FunctionRouter
import app.peltedor.model.PeltedorData
import app.peltedor.model.PeltedorItem
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.config.PeltedorConfig
import testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import peltedor.routing.RouteResolver
import server.ApiServer
import java.io.File
import java.time.Duration

/**
 * The story viewer's header as the viewer drives it: a group, then the index of its story.
 */
@RunWith(RobolectricTestRunner::class)
class StoryHeaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val updates = mutableListOf<Int>()
    private val completed = mutableListOf<PeltedorItem>()

    /**
     * The server address only matters to the icon test, which passes its running server; the other
     * tests never wait for an icon.
     */
    private fun groups(server: String = "http://127.0.0.1:9") = """{"story_groups": [
        {"group_id": 1, "title": "Live", "type": "live", "icon_image_url": "$server/icon-news.png",
         "thematic_icons": {"dark": "$server/icon-food.png"},
         "stories": [{"story_id": "a", "title": "One", "share": "story"}, {"story_id": "b", "title": "Two"},
                     {"story_id": "c", "title": "Three"}]},
        {"group_id": 2, "title": "Classic", "icon_image_url": "$server/icon-sale.png",
         "stories": [{"story_id": "d", "title": "Four"}, {"story_id": "e", "title": "Five", "share": "story"}]}]}"""
        .let { (RouteResolver.resolve(FunctionRouter.ALPHA).decodeFromString(PeltedorData.serializer, it) as PeltedorData).storyGroups }

    private fun groupView() = HeaderHost(FrameLayout(context), PeltedorConfig.Builder().build(), Strings(context)).apply {
        onTimeUpdated = { _, _, played -> updates += played }
        onTimeCompleted = { _, item -> completed += item }
        onStoryCompleted = { _, _ -> }
    }

    /** Lets [ms] pass in steps, so that animation frames follow the clock. */
    private fun play(ms: Int) = repeat(ms / 100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun eachGroupGetsItsKindOfHeaderAndAnIndexShowsItsStory() {
        val (live, classic) = groups()
        val view = groupView()

        view.peltedorGroupItem = live
        val header = view.header as LiveHeaderView
        val binding = header.binding
        assertEquals(listOf("Close", "Share"), listOf(binding.closeButton, binding.shareButton).map { it.contentDescription.toString() })
        assertNotNull(binding.shareButton.drawable)
        val segments = header.segmentsView.segments
        assertEquals(3, binding.stHeaderPagerView.childCount)
        val params = segments[0].layoutParams as LinearLayout.LayoutParams
        // Each of the three segments gets an equal weight of one third.
        assertEquals(1f / 3, params.weight)
        assertEquals(context.resources.getDimensionPixelSize(0x7f0703a8), params.height)

        // Index 1 is story b, which has no share field, so the share button hides.
        view.peltedorCurrentIndex = 1
        assertEquals("Two", binding.title.text)
        // The accessibility text counts from one: index 1 reads Story 2 of 3.
        assertEquals("Story 2 of 3, Two", binding.headerLayout.contentDescription)
        assertEquals(View.GONE, binding.shareButton.visibility)
        // The stories before and, in a Live group, the current one show full.
        assertEquals(listOf(true, true, false), segments.map { it.progress == it.max })
        view.peltedorCurrentIndex = 0
        assertEquals(View.VISIBLE, binding.shareButton.visibility)

        // Switching group replaces the header rather than adding one, so the container holds only
        // the new header's root.
        view.peltedorGroupItem = classic
        assertTrue(view.header is ClassicHeaderView)
        assertEquals(1, view.container.childCount)
        assertSame(view.header.itemBinding.viewBinding.root, view.container.getChildAt(0))
        // A Classic header shows its share button only for a story that can be shared, too
        view.peltedorCurrentIndex = 1
        assertEquals(View.VISIBLE, view.header.binding.shareButton.visibility)
        view.peltedorCurrentIndex = 0
        assertEquals(View.GONE, view.header.binding.shareButton.visibility)
    }

    @Test
    fun theCurrentStorysSegmentRunsItsTimerAndResumesWhereItStopped() {
        // With the Choreographer paused, animation frames follow only the looper clock that play
        // advances.
        ShadowChoreographer.setPaused(true)
        val classic = groups()[1]
        val view = groupView()
        view.peltedorGroupItem = classic
        view.peltedorCurrentIndex = 1
        val header = view.header as ClassicHeaderView
        val (first, segment) = header.segmentsView.segments

        // Runs the current segment for 3000 ms; after 1000 ms the reported played times are 0,
        // then 1000.
        header.updateTimer(3000)
        play(1000)
        assertEquals(listOf(0, 1000), updates)
        // null stops the timer; progress then stays put through 5000 ms more, strictly between 0
        // and 3000, and no story completes.
        header.updateTimer(null)
        val stoppedAt = segment.progress
        play(5000)
        assertEquals(listOf(true, stoppedAt), listOf(stoppedAt in 1 until 3000, segment.progress))
        assertTrue(completed.isEmpty())

        // Setting the same index again resumes from stoppedAt instead of restarting: the next
        // reported time is stoppedAt, and the following 2500 ms complete the story.
        view.peltedorCurrentIndex = 1
        assertEquals(stoppedAt, segment.progress)
        play(2500)
        assertEquals(stoppedAt, updates[2])
        assertEquals(listOf(classic.stories[1]), completed)
        // Completion leaves both the earlier segment and the current one full.
        assertEquals(listOf(first.max, segment.max), listOf(first.progress, segment.progress))
    }

    @Test
    fun theHeaderLoadsTheGroupIconOrTheIconOfItsThematicLabel() {
        // Serves the example icons so that requests for them are recorded.
        val server = ApiServer(File(javaClass.getResource("/example/icon-news.png")!!.toURI()).parentFile!!).start()
        try {
            val view = groupView()
            view.peltedorGroupItem = groups(server.address)[0]
            idleUntil { view.header.thumbnailView.drawable != null }
            assertEquals(listOf("/icon-news.png"), server.requests)

            // A label key found in thematic_icons loads that label's icon as a second request.
            view.header.labelKey = "dark"
            idleUntil { server.requests.size == 2 }
            assertEquals("/icon-food.png", server.requests[1])
        } finally {
            server.stop()
        }
    }
}
