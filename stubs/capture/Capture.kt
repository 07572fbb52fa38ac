/*
 * Stand-ins for CameraX's ImageProxy (ImageHandle), ProcessingRequest (CaptureRequest),
 * ImageCaptureException (BadgeSettings), the capture failure of a request (CaptureFailure) and the
 * CaptureNode that takes the images of its ImageReader or their failure.
 */
package capture

import android.media.Image
import app.dispatch.CaptureException

interface ImageHandle {
    fun planes(): Array<Image.Plane>

    fun close()
}

class CaptureRequest(val id: Int)

class CaptureFailure(val requestId: Int, val error: CaptureException)

class BadgeSettings(message: String, cause: Throwable?) : Exception(message, cause)

open class CaptureNode {
    var request: Any? = null
    val images = ArrayList<ImageHandle>()
    val failures = ArrayList<CaptureFailure>()

    fun deliverImage(image: ImageHandle) {
        images.add(image)
    }

    fun deliverError(failure: CaptureFailure) {
        failures.add(failure)
    }
}
