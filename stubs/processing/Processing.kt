/*
 * Stand-ins for CameraX's processing Packet (ImagePacket: its data, an image or JPEG bytes, with
 * Exif, format, size, crop, rotation, sensor-to-buffer transform and capture result) and a
 * processing step to run (ProcessingTask).
 */
package processing

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import imaging.ExifData

class ImagePacket(
    val image: Any, val exif: ExifData?, val format: Int, val size: Size, val cropRect: Rect, val rotation: Int,
    val transform: Matrix, val captureResult: Any?,
)

fun interface ProcessingTask {
    fun run()
}
