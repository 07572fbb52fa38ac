/*
 * Stand-ins for the SDK's repackaged ExoPlayer's track-selection pieces (obfuscated names): r_2
 * scores a candidate, j_2 a candidate whose c(key) tells whether it matches, p_2 the failure c
 * may throw.
 */
package j4

interface r_2 {
    fun b(o: Any?): Int
}

fun interface j_2 {
    fun c(key: R3.h_2): Boolean
}

class p_2 : Exception()
