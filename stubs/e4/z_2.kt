/*
 * Stand-in for the SDK's repackaged ExoPlayer's ExoPlayerImpl, with the fields its playback-info update reads: C pending operations, D/E the pending discontinuity, F the play-when-ready change reason, a0 the playback info, b0/c0 the masked window and position, o the media source holders, n a scratch period; z(...) (updatePlaybackInfo) records its arguments.
 */
package e4

open class z_2(@JvmField var a0: PlaybackInfo) {
    @JvmField var C = 0
    @JvmField var D = 0
    @JvmField var E = false
    @JvmField var F = 0
    @JvmField var b0 = 0
    @JvmField var c0 = 0L
    @JvmField val o = ArrayList<Any?>()
    @JvmField val n = R3.E_2()
    @JvmField val updates = ArrayList<List<Any?>>()

    open fun z(info: PlaybackInfo, reason: Int, playWhenReadyReason: Int, seek: Boolean, discontinuity: Boolean, discontinuityReason: Int, windowStartUs: Long, mediaItemTransition: Int) {
        updates += listOf(info, reason, playWhenReadyReason, seek, discontinuity, discontinuityReason, windowStartUs, mediaItemTransition)
    }
}
