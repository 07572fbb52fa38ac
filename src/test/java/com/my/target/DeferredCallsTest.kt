/*
 * Each test rebuilds the state that one library hands to a deferred call, runs DispatchRunnable,
 * ArgumentRunnable or ActionRunnable directly with a tag, and checks the state afterwards. The tag
 * passed last picks the action, so one class serves several libraries; ArgumentRunnable, for
 * example, handles tags 24 to 28 here.
 */
package com.my.target

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.Window
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlayerMessage
import java.util.AbstractMap
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The bundled libraries' deferred calls, each run as its library posts it, by library.
 */
@RunWith(RobolectricTestRunner::class)
class DeferredCallsTest {
    private val context = RuntimeEnvironment.getApplication()

    // WorkManager: after a work ran, schedulers drop it and the rest is scheduled.
    @Test
    fun workManagerCancelsTheFinishedWorkThenSchedulesTheRest() {
        // The last argument asks for an in-memory database, so the test touches no disk; it is
        // closed at the end.
        val database = WorkDatabase.create(context, Executors.newSingleThreadExecutor(), true)
        // Only next is stored, so next is the only work left to schedule; done is never inserted
        // but is still cancelled.
        database.workSpecDao().insertWorkSpec(WorkSpec("next", "some.Worker"))
        val seen = mutableListOf<String>()
        val scheduler = object : Scheduler {
            override fun schedule(vararg workSpecs: WorkSpec) { workSpecs.forEach { seen += "schedule " + it.id } }
            override fun cancel(workSpecId: String) { seen += "cancel $workSpecId" }
            override fun hasLimitedSchedulingSlots() = false
        }
        // The recorded order shows that the finished id is cancelled before the remaining work is
        // scheduled.
        DispatchRunnable(listOf(scheduler), x3.j_2("done"), Configuration.Builder().build(), database, 16).run()
        assertEquals(listOf("cancel done", "schedule next"), seen)
        database.close()
    }

    // Firebase components.
    @Test
    fun firebaseProvidersAndEventsReachTheirHolders() {
        // The provider returns "value"; later checks use both its identity and that value.
        val provider = q8.a_2 { "value" }
        val handed = mutableListOf<q8.a_2?>()
        val optional = f8.o_2 { handed += it }
        // The second run on the same target throws IllegalStateException, so tag 26 can hand over
        // a provider only once per target.
        ArgumentRunnable(26, optional, provider).run()
        assertSame(provider, optional.b)
        assertNull(optional.a)
        assertEquals(listOf(provider), handed)
        assertTrue(runCatching { ArgumentRunnable(26, optional, provider).run() }.exceptionOrNull() is IllegalStateException)

        // Built with null and with an empty HashSet, the two targets take different paths under
        // tag 27: the first keeps the provider itself, while the second keeps the provider's
        // value.
        val pending = f8.n_2(null)
        val resolved = f8.n_2(HashSet())
        ArgumentRunnable(27, pending, provider).run()
        ArgumentRunnable(27, resolved, provider).run()
        assertEquals(setOf(provider), pending.a)
        assertEquals(setOf("value"), resolved.b)

        val events = mutableListOf<n8.a_2?>()
        val event = n8.a_2()
        // Tag 28 delivers the event to the lambda held in the entry's key; the entry's value is
        // null in this run.
        ArgumentRunnable(28, AbstractMap.SimpleEntry(n8.b_2 { events += it }, null), event).run()
        assertEquals(listOf(event), events)
    }

    // androidx.activity: the reporter's pending task runs once.
    @Test
    fun activityPendingTaskRunsOnce() {
        var runs = 0
        // Tag 22 runs the task in c and clears c, so the second run finds nothing to run.
        val reporter = e.k().apply { c = Runnable { runs++ } }
        ActionRunnable(reporter, 22).run()
        ActionRunnable(reporter, 22).run()
        assertEquals(1, runs)
        assertNull(reporter.c)
    }

    // ExoPlayer: with no operation pending, the update reaches the holders and reports the discontinuity.
    @Test
    fun exoPlayerAppliesThePlaybackInfoUpdate() {
        val child = object : R3.G_2() { override fun p() = false }
        val player = e4.z_2(e4.PlaybackInfo(R3.G_2(), R3.MediaPeriodId("old"), 0, 0))
        player.C = 1
        player.o += e4.y_2(R3.G_2())
        player.n.g = 2000
        val info = e4.PlaybackInfo(e4.S_2(arrayOf(child)), R3.MediaPeriodId("new"), 5000, 5000)
        // The flags d and e are set after construction, and e's 4 shows up as the sixth item of
        // the recorded update.
        val update = e4.C_2(info, 1).apply { d = true; e = 4 }
        ArgumentRunnable(24, player, update).run()
        assertSame(child, (player.o[0] as e4.y_2).b)
        // Exactly one update is recorded, and its eight values are compared in order, among them
        // the new info and the long 7000.
        assertEquals(listOf<Any?>(info, 1, 0, false, true, 4, 7000L, -1), player.updates.single())
    }

    // ExoPlayer: a message is handled, then marked processed even when its target fails; a cancelled one is dropped.
    @Test
    fun exoPlayerDeliversTheMessageThenMarksItProcessed() {
        val handled = mutableListOf<Any?>()
        // The target records the type and the payload, so the test sees what was delivered.
        val message = e4.Q_2(PlayerMessage.Target { type, payload -> handled.addAll(listOf(type, payload)) }, 3, "payload")
        ArgumentRunnable(25, null, message).run()
        assertEquals(listOf<Any?>(3, "payload"), handled)
        assertTrue(message.processed)
        val failing = e4.Q_2(PlayerMessage.Target { _, _ -> throw ExoPlaybackException.createForUnexpected(RuntimeException()) }, 1, null)
        // The target's ExoPlaybackException comes out as the cause of what run throws, and
        // processed is still set afterwards.
        assertTrue(runCatching { ArgumentRunnable(25, null, failing).run() }.exceptionOrNull()?.cause is ExoPlaybackException)
        assertTrue(failing.processed)
        // A cancelled message reaches no target: handled still holds only the first delivery.
        val canceled = e4.Q_2(PlayerMessage.Target { type, _ -> handled += type }, 5, null).apply { this.canceled = true }
        ArgumentRunnable(25, null, canceled).run()
        assertEquals(listOf<Any?>(3, "payload"), handled)
    }

    // Sentry Android.
    @Test
    fun sentrySetsTheWindowCallbackAndWaitsForTheFirstDraw() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The callback delegates everything to the activity; only its identity is checked once tag
        // 14 has installed it.
        val callback = object : Window.Callback by activity {}
        var drawn = 0
        DispatchRunnable(activity.window, callback, Runnable { drawn++ }, null, 14).run()
        assertSame(callback, activity.window.callback)
        // Two draws followed by idling the main looper still count one, so later draws do not
        // repeat the action.
        activity.window.decorView.viewTreeObserver.dispatchOnDraw()
        activity.window.decorView.viewTreeObserver.dispatchOnDraw()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, drawn)
    }

    // DivKit.
    @Test
    fun divContainerReleasesThenRemovesItsChildren() {
        val container = ea.r_2(context)
        // Each child is added to the container as it is created, so children lists them in the
        // order they were added.
        val children = List(3) { View(context).also(container::addView) }
        ActionRunnable(container, 25).run()
        // released lists all three children in order and the container ends up empty, so each
        // child is released before removal.
        assertEquals(children, container.released)
        assertEquals(0, container.childCount)
    }
}
