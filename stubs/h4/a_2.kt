/*
 * Stand-in for the SDK's repackaged ExoPlayer's DecoderCounters, locked on here; h and f its dropped and skipped counts.
 */
package h4

class a_2 {
    @JvmField var h = 0
    @JvmField var f = 0
}
