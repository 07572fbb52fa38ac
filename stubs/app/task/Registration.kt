/*
 * Stand-in for an unidentified outside follow-up step (kind 7) that app.dispatch.TaggedRunnable
 * tag 16 queues with whether the registration succeeded; it does nothing here.
 */
package app.task

import app.camera.video.VideoTrack

class Registration(@JvmField val registered: Boolean, @JvmField val track: VideoTrack, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
