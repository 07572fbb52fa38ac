/* Stand-in for an obfuscated load-event value of the SDK's repackaged ExoPlayer, only passed on here. */
package m4

class j_2
