/*
 * Stand-in for an obfuscated outside class whose b(count, offset, step, max) MediaHelper uses for
 * its retry delay: (count - offset) steps, at most max.
 */
package sg.bigo.ads.ad.interstitial.e

import kotlin.math.min

object k {
    @JvmStatic
    fun b(count: Int, offset: Int, step: Int, max: Int): Int = min((count - offset) * step, max)
}
