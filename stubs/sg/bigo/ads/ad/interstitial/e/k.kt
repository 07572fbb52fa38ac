/*
 * Stand-in for an obfuscated outside class whose b(count, offset, step, max) MediaHelper uses for
 * its retry delay: (count - offset) steps, at most max; d(count, start, text) is the text from start
 * without its last count characters (the file picker drops a trailing '/' with it).
 */
package sg.bigo.ads.ad.interstitial.e

import kotlin.math.min

object k {
    @JvmStatic
    fun b(count: Int, offset: Int, step: Int, max: Int): Int = min((count - offset) * step, max)

    @JvmStatic
    fun d(count: Int, start: Int, text: String): String = text.substring(start, text.length - count)
}
