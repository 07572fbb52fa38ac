/*
 * Stand-in for ExoPlayer's Util.parseXsDateTime under the name MediaHelper calls: an xs:dateTime
 * text as milliseconds since the epoch.
 */
package util

import com.google.android.exoplayer2.util.Util

object TextParsing {
    @JvmStatic
    fun parse(value: String): Long = Util.parseXsDateTime(value)
}
