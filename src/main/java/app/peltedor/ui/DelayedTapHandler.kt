/*
 * Turns taps into controller actions: a single tap is posted to run after 350 ms, and a double tap
 * cancels whatever is still pending, shows the overlay and seeks by 10000 ms.
 */
package app.peltedor.ui

import android.os.Handler
import tasks.TapRunnable

class DelayedTapHandler(controller: OverlayController) : TapHandler(controller) {
    val handler by lazy { Handler() }

    // The single tap is deferred so that a following second tap can cancel it.
    override fun onTap(clickCoordinates: Pair<Float, Float>) {
        handler.postDelayed(
            TapRunnable(22, clickCoordinates, controller),
            350L
        )
    }

    override fun onDoubleTap(clickCoordinates: Pair<Float, Float>) {
        handler.removeCallbacksAndMessages(null)
        controller.onOverlayVisibilityChange(true)
        // In LTR, a second coordinate under half of viewSize.second seeks back and one at or above
        // it seeks forward; RTL reverses both.
        if (clickCoordinates.second < controller.viewSize.second / 2) {
            controller.onSeek(
                if (controller.isLayoutDirectionLtr()) -10000L
                else 10000L
            )
        } else {
            controller.onSeek(
                if (controller.isLayoutDirectionLtr())
                    10000L else -10000L
            )
        }
    }
}
