package display

import android.content.res.Resources
import android.graphics.Rect

/**
 * The device screen's size in pixels.
 */
object ScreenMetrics {
    fun screenBounds(): Rect = Resources.getSystem().displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }
}
