/*
 * Each test builds one target, wraps it in TaggedRunnable with a tag and calls run on the test
 * thread, so only the tag decides what is done to the target. Several tests run the same runnable
 * twice to check that a one-shot action clears its state on the first run and then does nothing.
 */
package app.tasks

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.BadgeCountdownTimer
import app.dispatch.GroupListOwner
import app.peltedor.binding.PeltedorView
import counting.Counter
import countdown.CountdownText
import holders.Holder
import listeners.PlayerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.Controller
import playback.Player

/**
 * The deferred actions of the app's own story, group and badge work, each chosen by its tag.
 */
@RunWith(RobolectricTestRunner::class)
class TaggedRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun tag24ShowsTheLoadingView() {
        // The view starts INVISIBLE, so the check can pass only if tag 24 made it visible.
        val loading = views.DelayedView(View(context).apply { visibility = View.INVISIBLE })
        TaggedRunnable(loading, 24).run()
        assertEquals(View.VISIBLE, loading.view.visibility)
    }

    @Test
    fun tag10ScrollsTheBarBackToTheStart() {
        val view = PeltedorView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val asked = mutableListOf<Int>()
        // The layout manager is swapped for one that records the requested positions instead of
        // scrolling, so the test sees what tag 10 asked for without a laid-out list.
        PeltedorView.recyclerViewOf(view)!!.layoutManager = object : LinearLayoutManager(context) {
            override fun scrollToPosition(position: Int) { asked += position }
        }
        TaggedRunnable(view, 10).run()
        assertEquals(listOf(0), asked)
    }

    @Test
    fun tag5DispatchesThePendingCallbackOnce() {
        var calls = 0
        // scheduledTask is set so that there is something to clear; after the first run both
        // fields are null, which is why the second run calls nothing.
        val owner = GroupListOwner().apply { scheduledTask = Runnable {}; pendingCallback = Runnable { calls++ } }
        TaggedRunnable(owner, 5).run()
        TaggedRunnable(owner, 5).run()
        assertEquals(1, calls)
        assertNull(owner.scheduledTask)
        assertNull(owner.pendingCallback)
    }

    @Test
    fun tag6ShowsTheTimeLeftOnTheBadge() {
        val text = TextView(context)
        // The end time is in epoch seconds, 3725 s ahead: 3725 = 3600 + 120 + 5, so the text reads
        // 1:02:05, or 1:02:04 if a second passes before run.
        val end = System.currentTimeMillis() / 1000 + 3_725
        TaggedRunnable(BadgeCountdownTimer(text, CountdownText("Ends in {countdown}", end)), 6).run()
        assertTrue(text.text.toString().matches(Regex("Ends in 1:02:0[45]")))
    }

    @Test
    fun tag7FinishesAtZeroOnceAndRecordsAnErrorBelowZero() {
        var finished = 0
        // The counter starts at 2 and each tag 7 run counts down by one: going from 2 to 1
        // finishes nothing, and going from 1 to 0 runs the finisher once and closes the counter.
        val counter = Counter(2, Runnable { finished++ })
        TaggedRunnable(counter, 7).run()
        assertEquals(0, finished)
        TaggedRunnable(counter, 7).run()
        assertEquals(1, finished)
        assertTrue(counter.closed)
        // A third run on the closed counter leaves remaining at 0 and error null, and does not run
        // the finisher again.
        TaggedRunnable(counter, 7).run()
        assertEquals(0L, counter.remaining)
        assertEquals(1, finished)
        assertNull(counter.error)

        // A counter that starts at 0 and was never closed records an IllegalStateException when
        // counted below zero, and its finisher is not run.
        val overrun = Counter(0, Runnable { finished++ })
        TaggedRunnable(overrun, 7).run()
        assertTrue(overrun.error is IllegalStateException)
        assertFalse(overrun.closed)
        assertEquals(1, finished)
    }

    @Test
    fun tag4ReleasesOnce() {
        val released = mutableListOf<Any?>()
        // The single null entry shows that tag 4 calls the releaser once with null and then drops
        // it.
        val holder = Holder { released += it }
        TaggedRunnable(holder, 4).run()
        TaggedRunnable(holder, 4).run()
        assertEquals(listOf<Any?>(null), released)
        assertNull(holder.releaser)
    }

    /**
     * Records each call so the test can see which method each tag reached.
     */
    private class FakePlayer(override val state: Int) : Player {
        val calls = mutableListOf<String>()
        override fun setPlaying(playing: Boolean) { calls += "playing=$playing" }
        override fun release() { calls += "release" }
    }

    @Test
    fun tag12PausesOnlyInState4AndTag13ReleasesOnlyInState9() {
        // States 4, 9 and 3 each get a pause attempt and a release attempt: only 4 is paused, only
        // 9 is released, and 3 gets neither.
        val players = listOf(4, 9, 3).map(::FakePlayer)
        players.forEach {
            TaggedRunnable(Controller(it), 12).run()
            TaggedRunnable(PlayerHolder(it), 13).run()
        }
        assertEquals(listOf(listOf("playing=false"), listOf("release"), emptyList()), players.map { it.calls })
    }
}
