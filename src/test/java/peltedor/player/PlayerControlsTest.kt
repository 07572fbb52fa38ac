/*
 * Hosts a PeltedorItemView in a set-up activity and records everything its callbacks report in one
 * list. Setting peltedorItem to a LongVideo item puts controls into the container; an Image item
 * empties and hides the container, and a null item makes seeks be dropped. Looper time is advanced
 * by hand to drive the show and auto-hide. The last two tests check the line drawing of
 * SegmentedProgressDrawable against a recording Canvas, and the observer contract of
 * PlayerControlsView's state holder.
 */
package peltedor.player

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.peltedor.localization.Strings
import app.peltedor.model.PeltedorItem
import app.ui.ErrorState
import app.ui.Listener
import app.ui.PlayerControlsView
import com.appsamurai.peltedor.StoryType
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import segments.Segment
import java.time.Duration
import java.util.concurrent.ExecutionException

/**
 * A long video's controls, as the story viewer's item view shows them, and the state they hold.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The container becomes the activity's content view, so the controls sit in an attached
     * hierarchy.
     */
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    private val calls = mutableListOf<Any>()
    private val itemView = PeltedorItemView(container, Strings(activity)).apply {
        onStart = { calls += "start" }
        onStop = { calls += "stop" }
        onUserSeekStarted = { calls += "seekStarted" }
        onUserSeek = { calls += it }
        onUserSeekEnded = { calls += "seekEnded" }
    }

    /**
     * Every item lasts 60_000 ms, which the seek test uses to turn a seek-bar share into a time.
     */
    private fun item(type: StoryType) =
        PeltedorItem("s", "Film", null, null, null, null, null, null, 60_000, type, null, null, null, JsonObject(emptyMap()))

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aLongVideoShowsControlsThatPlayPauseAndHideThemselves() {
        itemView.peltedorItem = item(StoryType.LongVideo)
        val controls = itemView.controls!!
        val root = container.getChildAt(0)
        assertEquals(View.VISIBLE, container.visibility)
        // Before any time is known, the time text shows --:--; formatTime writes minutes and
        // seconds, so 125_000 ms is 2:05.
        assertEquals("--:--", root.findViewById<TextView>(0x7f0a04ac)!!.text)
        assertEquals("2:05", controls.formatTime(125_000))

        val button = root.findViewById<ImageView>(0x7f0a04a8)!!
        // The first click starts playback; marking the button selected makes the second click stop
        // it, so the selected state decides which action a click takes.
        button.performClick()
        button.isSelected = true
        button.performClick()
        assertEquals(listOf("start", "stop"), calls)

        // show brings the controls in within 400 ms, and with no interaction they hide again
        // within the next 3000 ms.
        controls.show()
        idleFor(400)
        assertEquals(listOf(View.VISIBLE, 1f), listOf(root.visibility, root.alpha))
        idleFor(3000)
        assertEquals(View.GONE, root.visibility)

        itemView.peltedorItem = item(StoryType.Image)
        assertEquals(listOf(View.GONE, 0), listOf(container.visibility, container.childCount))
    }

    @Test
    fun aSeekGoesToItsShareOfTheVideoAndAlwaysEndsTheTouch() {
        itemView.peltedorItem = item(StoryType.LongVideo)
        val controls = itemView.controls!!
        val seekBar = container.getChildAt(0).findViewById<SeekBar>(0x7f0a04ab)!!
        val listener = shadowOf(seekBar).onSeekBarChangeListener

        listener.onStartTrackingTouch(seekBar)
        // notifying stays true for the length of a touch.
        assertTrue(controls.notifying)
        seekBar.progress = 25
        listener.onStopTrackingTouch(seekBar)
        // 15_000 ms is a quarter of the 60_000 ms item, which the test expects from progress 25.
        assertEquals(listOf("seekStarted", 15_000L, "seekEnded"), calls)
        assertFalse(controls.notifying)

        // With no story the seek is dropped.
        itemView.peltedorItem = null
        // Only one more callback is recorded, against three for a full seek, and notifying ends
        // false again.
        listener.onStartTrackingTouch(seekBar)
        listener.onStopTrackingTouch(seekBar)
        assertEquals(4, calls.size)
        assertFalse(controls.notifying)
    }

    @Test
    fun theProgressLineStartsAtItsLeftEdgeAndBreaksAtEachMarkPassed() {
        itemView.peltedorItem = item(StoryType.LongVideo)
        // Marks at 25% and 75%; with bounds from 100 to 500 they fall at x 200 and x 400.
        val drawable = SegmentedProgressDrawable(itemView.controls!!, listOf(Segment(0.25f), Segment(0.75f)))
        drawable.setBounds(100, 0, 500, 10)
        // Level 5000 of the drawable range of 10000 is halfway, x 300, so only the mark at 200 has
        // been passed.
        drawable.level = 5000
        val lines = mutableListOf<Pair<Float, Float>>()

        drawable.draw(object : Canvas() {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                lines += startX to stopX
            }
        })

        val gap = activity.resources.getDimension(R.dimen.app_progress_gap)
        // Two lines: from the left edge to one gap before the 25% mark, and from one gap after it
        // to the progress point. The 75% mark lies beyond the progress, so it splits nothing.
        assertEquals(listOf(100f to 200f - gap, 200f + gap to 300f), lines)
    }

    @Test
    fun theStateTellsItsObserversOfEachNewValueOrError() {
        // Starts at idle, which a new observer receives at once.
        val state = PlayerControlsView("idle")
        val seen = mutableListOf<Any?>()
        val listener = object : Listener {
            override fun onNewData(value: Any?) {
                seen += value
            }

            override fun onError(error: Throwable) {
                seen += error
            }
        }
        val error = IllegalStateException("stalled")

        // The executor runs each notification inline, so seen is updated before the next line.
        state.addObserver({ it.run() }, listener)
        state.setState("playing")
        // The same value set twice is delivered only once.
        state.setState("playing")
        // An ErrorState goes to onError and makes getResult fail with the error as its cause.
        state.setState(ErrorState(error))
        assertEquals(listOf("idle", "playing", error), seen)
        assertSame(error, (runCatching { state.getResult().get() }.exceptionOrNull() as ExecutionException).cause)

        // After unsubscribe nothing more is delivered, but the state still changes and getResult
        // returns the new value.
        state.unsubscribe(listener)
        state.setState("done")
        assertEquals(3, seen.size)
        assertEquals("done", state.getResult().get())
    }
}
