/*
 * Stand-in for an unidentified outside object that app.dispatch.TaggedRunnable tag 16 hands to
 * its follow-up step.
 */
package app.camera.video

open class VideoTrack
