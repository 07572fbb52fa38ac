/* Stand-in for an obfuscated value of the SDK's repackaged ExoPlayer, only passed on here. */
package Y3

class c_2
