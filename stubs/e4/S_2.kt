/*
 * Stand-in for the SDK's repackaged ExoPlayer's PlaylistTimeline: j holds its child timelines.
 */
package e4

class S_2(@JvmField val j: Array<R3.G_2>) : R3.G_2() {
    override fun p(): Boolean = j.all { it.p() }
}
