/*
 * Stand-ins for the SDK's repackaged ExoPlayer's listener (x_2) and the values it hears of
 * (s_2 playback parameters, e_2, h_2 a track key); a listener records what it was told in [heard].
 */
package R3

import com.google.android.exoplayer2.metadata.Metadata

class s_2

class e_2

class h_2

open class x_2 {
    @JvmField val heard = ArrayList<Any?>()

    fun n(parameters: s_2) { heard += parameters }
    fun l(value: S3.d_2) { heard += value }
    fun e(value: Y3.c_2) { heard += value }
    fun c(value: e_2) { heard += value }
    fun m(metadata: Metadata) { heard += metadata }
}
