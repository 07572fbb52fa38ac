/* Stand-in for ExoPlayer's Util.constrainValue under another name, handing on to it. */
package util

import com.google.android.exoplayer2.util.Util

object MathUtil {
    @JvmStatic
    fun constrain(value: Long, min: Long, max: Long): Long = Util.constrainValue(value, min, max)
}
