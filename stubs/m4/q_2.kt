/*
 * Stand-in for an obfuscated class of the SDK's repackaged ExoPlayer (a media period id), only passed on here.
 */
package m4

class q_2
