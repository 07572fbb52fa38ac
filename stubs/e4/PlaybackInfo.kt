/*
 * Stand-in for the SDK's repackaged ExoPlayer's PlaybackInfo, whose obfuscated name the code never spells: a its timeline, b its period id, d the requested content position and r the position, in microseconds.
 */
package e4

class PlaybackInfo(@JvmField val a: R3.G_2, @JvmField val b: R3.MediaPeriodId, @JvmField val d: Long, @JvmField val r: Long)
