/*
 * Stand-in for the SDK's repackaged ExoPlayer's media source holder snapshot: b is its timeline.
 */
package e4

class y_2(@JvmField var b: R3.G_2)
