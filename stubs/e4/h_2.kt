/*
 * The SDK's repackaged ExoPlayer's ExoPlaybackException: the served ExoPlayer's class.
 */
package e4

typealias h_2 = com.google.android.exoplayer2.ExoPlaybackException
