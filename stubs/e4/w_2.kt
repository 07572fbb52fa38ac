/* Stand-in for the SDK's repackaged ExoPlayerImpl (obfuscated name): b its playback info, whose J is the playback parameters. */
package e4

class w_2(@JvmField val b: Info) {
    class Info(@JvmField val J: R3.s_2)
}
