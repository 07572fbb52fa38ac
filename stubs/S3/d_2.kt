/* Stand-in for an obfuscated value of the SDK's repackaged ExoPlayer, only passed on here. */
package S3

class d_2
