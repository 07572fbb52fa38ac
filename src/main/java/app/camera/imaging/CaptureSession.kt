package app.camera.imaging

/**
 * A camera capture session that the camera code hands over to be closed later (TaggedRunnable
 * tag 0).
 */
interface CaptureSession {
    fun close()
}
