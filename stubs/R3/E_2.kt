/*
 * Stand-in for the SDK's repackaged ExoPlayer's Timeline.Period: g is its position in the window, in microseconds.
 */
package R3

class E_2 {
    @JvmField
    var g: Long = 0
}
