/*
 * Stand-in for an obfuscated listener of the SDK's repackaged ExoPlayer: b.b.q is its player's analytics collector.
 */
package g4

class g_2(@JvmField val b: Player) {
    class Player(@JvmField val b: Internal)

    class Internal(@JvmField val q: f4.g_2)
}
