/* Stand-ins for CameraX's ImageReaderProxy (VideoTextureView) and its OnImageAvailableListener. */
package app.ui

import capture.ImageHandle

fun interface VideoTextureView {
    fun acquireLatestImage(): ImageHandle?
}

interface ImageAvailableListener {
    fun onImageAvailable(t: VideoTextureView)
}
