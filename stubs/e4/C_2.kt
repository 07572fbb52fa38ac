/*
 * Stand-in for the SDK's repackaged ExoPlayer's PlaybackInfoUpdate: b the new playback info, c the operations it acknowledges, e the discontinuity reason (when d), g the play-when-ready change reason (when f).
 */
package e4

class C_2(@JvmField val b: PlaybackInfo, @JvmField val c: Int) {
    @JvmField
    var d = false

    @JvmField
    var e = 0

    @JvmField
    var f = false

    @JvmField
    var g = 0
}
