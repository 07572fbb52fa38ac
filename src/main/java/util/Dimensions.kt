/*
 * Converts dp to screen pixels by the system display density, rounding to the nearest pixel.
 */
package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to screen pixels. */
fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = dpToPx(this)
