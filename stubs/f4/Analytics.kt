/*
 * Stand-ins for the SDK's repackaged ExoPlayer's analytics pieces (obfuscated names): j_2 the
 * event-time listener state (x and y counts, n the error, v the last load), a_2 its collector.
 */
package f4

import com.google.android.exoplayer2.ExoPlaybackException

class j_2 {
    @JvmField var x = 0
    @JvmField var y = 0
    @JvmField var n: ExoPlaybackException? = null
    @JvmField var v: Any? = null
}

class a_2
