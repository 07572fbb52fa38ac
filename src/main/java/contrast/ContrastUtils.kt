/*
 * Computes the WCAG contrast ratio from each colour's relative luminance; alpha plays no part.
 */
package contrast

import android.graphics.Color
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

object ContrastUtils {
    /**
     * The WCAG contrast ratio of two opaque colours, from 1 (same luminance) to 21.
     */
    fun getContrastRatio(first: Int, second: Int): Double {
        val a = luminance(first) + 0.05
        val b = luminance(second) + 0.05
        // Dividing the larger by the smaller keeps the ratio at least 1. White against black gives
        // 1.05 / 0.05 = 21.
        return max(a, b) / min(a, b)
    }

    private fun luminance(color: Int): Double {
        fun channel(value: Int): Double {
            val c = value / 255.0
            // Undoes the sRGB gamma curve for each channel.
            return if (c <= 0.03928) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
        }
        return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color)) + 0.0722 * channel(Color.blue(color))
    }
}
