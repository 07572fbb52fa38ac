/*
 * Stand-in for the SDK's repackaged ExoPlayer's DecoderCounters, only locked on here.
 */
package h4

class a_2
