/*
 * Stand-ins for CameraX's ImageProxy (ImageHandle) and its PlaneProxy, ProcessingRequest (CaptureRequest),
 * ImageCaptureException, the capture failure of a request (CaptureFailure) and the
 * CaptureNode that takes the images of its ImageReader or their failure.
 */
package capture

import app.dispatch.CaptureException
import java.nio.ByteBuffer

interface PlaneProxy {
    val buffer: ByteBuffer
    val pixelStride: Int
    val rowStride: Int
}

interface ImageHandle {
    val format: Int
    val width: Int
    val height: Int

    fun planes(): Array<PlaneProxy>

    fun close()
}

class CaptureRequest(val id: Int)

class CaptureFailure(val requestId: Int, val error: CaptureException)

class ImageCaptureException(message: String, cause: Throwable?) : Exception(message, cause)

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
