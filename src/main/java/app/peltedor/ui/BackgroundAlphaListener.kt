/*
 * Sets the presenter's background layout color from one callback argument: branch 0 fades black by
 * the drag distance relative to the presenter's height, and any other branch switches between
 * transparent and black from a boolean.
 */
package app.peltedor.ui

import android.graphics.Color
import androidx.core.graphics.ColorUtils

class BackgroundAlphaListener(
    private val owner: GroupPresenter,
    private val switchId: Int,
) : (Any?) -> Unit {

    override fun invoke(o1: Any?): Unit {
        when (switchId) {
            0 -> {
                // fade the black background as the view is dragged down
                val value = (o1 as Number).toFloat()
                val h = owner
                // Alpha falls as the drag grows and is clamped to 0..255: value 0 gives 255, value
                // = height/2 gives 255 - 127 = 128, and a drag past height gives 0.
                val a = (255 - ((value / h.height) * 255).toInt()).coerceIn(0, 255)
                val c = ColorUtils.setAlphaComponent(Color.BLACK, a)
                h.backgroundLayout.setBackgroundColor(c)
            }
            else -> {
                val booleanValue = o1 as Boolean
                val h = owner
                if (booleanValue) {
                    h.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    h.backgroundLayout.setBackgroundColor(Color.BLACK)
                }
            }
        }
    }
}
