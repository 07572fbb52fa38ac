/*
 * Stand-in for the SDK's repackaged ExoPlayer's PlayerMessage: a its target (the served ExoPlayer's PlayerMessage.Target), d its type, e its payload; b(processed) marks it processed; canceled is set when it is cancelled.
 */
package e4

import com.google.android.exoplayer2.PlayerMessage

open class Q_2(@JvmField val a: PlayerMessage.Target, @JvmField val d: Int, @JvmField val e: Any?) {
    @JvmField
    var processed = false

    @JvmField
    var canceled = false

    open fun b(isProcessed: Boolean) {
        processed = isProcessed
    }
}
