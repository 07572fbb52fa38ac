package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper's tasks until [condition] holds (background threads may post to it), and
 * once more after; fails after [timeoutMs].
 */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
