/*
 * Stand-ins for CameraX's capture exception (CaptureException), a stored flag value (FlagValue)
 * and a frame counter of an image reader (FrameTracker: counts frames under its lock, then onFrame).
 */
package app.dispatch

import app.ui.VideoTextureView

class CaptureException(message: String, cause: Throwable?) : Exception(message, cause)

class FlagValue(val value: Any?)

open class FrameTracker {
    val lock = Any()
    var frameCount = 0

    open fun onFrame(reader: VideoTextureView) {}
}
