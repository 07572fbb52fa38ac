/*
 * Classifies each touch sequence on a page from its down, move and up events and routes it to
 * PageGestureCallbacks or to the overlay's touch callbacks. A move past the touch slop fixes the
 * state as a vertical or a horizontal swipe and removes the long-press timer. A lift with no state
 * is a tap, and taps pair into double taps through pending. The LongPress state is never set in
 * this class; onTouch only reacts to it on lift.
 */
package app.peltedor.ui

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/** What a page's touch turned out to be. */
enum class GestureState { LongPress, SwipeDown, SwipeHorizontal }

/** The page's callbacks for its gestures and taps. */
class PageGestureCallbacks {
    /**
     * Each callback must be assigned before a touch reaches it, since reading an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var onNextClick: (Boolean) -> Unit
    internal lateinit var onPreviousClick: () -> Unit
    internal lateinit var onSeek: (Long) -> Unit
    internal lateinit var onControlsVisibilityToggle: () -> Unit
    internal lateinit var onOverlayVisibilityChange: (Boolean) -> Unit
    internal lateinit var onSwipeHorizontal: (Boolean) -> Unit
    internal lateinit var onSwipeDownComplete: () -> Unit
    internal lateinit var onSwipeDownCancel: () -> Unit
    internal lateinit var onSwipeDownMove: (Float) -> Unit
    internal lateinit var onSwipeUp: () -> Unit
    internal lateinit var onPause: () -> Unit
    internal lateinit var onResume: () -> Unit
    internal lateinit var onTouchUp: () -> Unit
    internal lateinit var isLayoutDirectionLtr: () -> Boolean
}

/**
 * Tells a page's touches apart: a tap, or a second tap soon after ([pending] holds the first
 * until then), goes to the tap zones of [overlay]; a hold pauses until the finger lifts; a drag
 * down moves the page and closes it past a quarter of its height; a sideways drag changes group.
 */
class GestureHandler internal constructor(val config: PageGestureCallbacks, val overlay: OverlayController) : View.OnTouchListener {
    /**
     * The first tap's coordinates as (y, x) while a second tap may still follow; null when no tap
     * is waiting.
     */
    internal var pending: Pair<Float, Float>? = null
    internal var state: GestureState? = null
    /**
     * Pauses the page and invokes the overlay's long-press callback; this class never calls it.
     */
    internal var listener: (() -> Unit)? = {
        config.onPause()
        overlay.touchCallbacks?.onLongPress?.invoke()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val longPress = GestureTimeoutTask(this, 1)
    private val secondTapEnd = GestureTimeoutTask(this, 0)
    private var downX = 0f
    private var downY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Raw screen coordinates do not change when onSwipeDownMove translates the page. On
        // ACTION_DOWN these offsets are stale and go unused.
        val dx = event.rawX - downX
        val dy = event.rawY - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                state = null
                // Stored as (height, width).
                overlay.viewSize = Pair(view.height, view.width)
                handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                // Runs at most once per gesture and only after the larger offset passes the slop.
                // A tie goes sideways: dx 20 and dy 20 give SwipeHorizontal.
                if (state == null && maxOf(abs(dx), abs(dy)) > ViewConfiguration.get(view.context).scaledTouchSlop) {
                    handler.removeCallbacks(longPress)
                    state = if (abs(dy) > abs(dx)) GestureState.SwipeDown else GestureState.SwipeHorizontal
                    config.onPause()
                    overlay.touchCallbacks?.onSwipe?.invoke()
                }
                // Only downward offsets are forwarded, so dragging back above the start leaves the
                // page where it last was.
                if (state == GestureState.SwipeDown && dy > 0) config.onSwipeDownMove(dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPress)
                when (state) {
                    GestureState.LongPress -> {
                        config.onTouchUp()
                        overlay.touchCallbacks?.onTouchUp?.invoke()
                    }
                    GestureState.SwipeDown -> when {
                        // On an 800 px page, dy 201 closes it and dy 150 cancels. Ending above the
                        // start counts as a swipe up.
                        dy > view.height / 4f -> config.onSwipeDownComplete()
                        dy < 0 -> {
                            config.onSwipeUp()
                            config.onResume()
                        }
                        else -> config.onSwipeDownCancel()
                    }
                    GestureState.SwipeHorizontal -> {
                        config.onResume()
                        // Passes true for a leftward drag in LTR and a rightward drag in RTL; dx
                        // -80 in LTR gives true.
                        config.onSwipeHorizontal((dx < 0) == config.isLayoutDirectionLtr())
                    }
                    // Only a real lift counts as a tap, so a cancelled touch without a state does
                    // nothing. The coordinates are view-local and passed as (y, x).
                    null -> if (event.actionMasked == MotionEvent.ACTION_UP) onTap(Pair(event.y, event.x))
                }
            }
        }
        // Consuming every event keeps the following MOVE and UP events coming to this listener.
        return true
    }

    private fun onTap(coordinates: Pair<Float, Float>) {
        // The earlier tap's timeout is removed before the decision is made.
        handler.removeCallbacks(secondTapEnd)
        if (pending != null) {
            pending = null
            // The double tap carries the second tap's coordinates, and the first tap's onClick has
            // already fired.
            overlay.touchCallbacks?.onDoubleClick?.invoke(coordinates)
        } else {
            pending = coordinates
            handler.postDelayed(secondTapEnd, ViewConfiguration.getDoubleTapTimeout().toLong())
            overlay.touchCallbacks?.onClick?.invoke(coordinates)
        }
    }
}
