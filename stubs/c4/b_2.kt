/*
 * Stand-in for an obfuscated helper of the SDK's repackaged ExoPlayer: g is Assertions.checkArgument, k is Log.e (the served ExoPlayer's).
 */
package c4

import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Log

object b_2 {
    @JvmStatic
    fun g(expression: Boolean) = Assertions.checkArgument(expression)

    @JvmStatic
    fun k(tag: String, message: String, throwable: Throwable?) = Log.e(tag, message, throwable)
}
