package util

import android.graphics.Color
import kotlin.math.roundToInt

object ColorUtils {
    /**
     * The colour with its alpha channel replaced by [alpha] (0 to 1).
     */
    fun applyAlpha(color: Int, alpha: Float): Int =
        Color.argb((alpha.coerceIn(0f, 1f) * 255).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
}

fun Int.withAlpha(alpha: Float): Int = ColorUtils.applyAlpha(this, alpha)
