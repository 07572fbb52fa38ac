/*
 * Stand-ins for CameraX's Exif (ExifData, over androidx.exifinterface), TransformUtils' default
 * rect, and ImageUtil's YUV_420_888 to JPEG encoding (Rotations.encodeToJpeg: the crop converted
 * to RGB and compressed, as YuvImage does natively; CameraX's Exif rotation stream is left out)
 * and its debug log.
 */
package imaging

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.Bitmap
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import capture.ImageHandle
import encoding.EncodeException
import java.io.ByteArrayOutputStream

class ExifData(val exif: ExifInterface) {
    val rotation: Int get() = exif.rotationDegrees
}

object Transforms {
    @JvmField val DEFAULT_RECT = Rect(-1, -1, 1, 1)
}

object Rotations {
    @JvmStatic
    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun encodeToJpeg(image: ImageHandle, crop: Rect, quality: Int, rotation: Int): ByteArray {
        require(image.format == ImageFormat.YUV_420_888) { "Incorrect image format of the input image proxy: ${image.format}" }
        val out = ByteArrayOutputStream()
        val bitmap = Bitmap.createBitmap(toArgb(image, crop), crop.width(), crop.height(), Bitmap.Config.ARGB_8888)
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
            throw EncodeException("YuvImage failed to encode jpeg.")
        }
        return out.toByteArray()
    }

    /** BT.601 YUV to ARGB over the crop. */
    private fun toArgb(image: ImageHandle, crop: Rect): IntArray {
        val (y, u, v) = image.planes()
        val pixels = IntArray(crop.width() * crop.height())
        var i = 0
        for (row in crop.top until crop.bottom) for (col in crop.left until crop.right) {
            val luma = (y.buffer.get(row * y.rowStride + col * y.pixelStride).toInt() and 0xFF) - 16
            val cb = (u.buffer.get(row / 2 * u.rowStride + col / 2 * u.pixelStride).toInt() and 0xFF) - 128
            val cr = (v.buffer.get(row / 2 * v.rowStride + col / 2 * v.pixelStride).toInt() and 0xFF) - 128
            val r = (1.164f * luma + 1.596f * cr).toInt().coerceIn(0, 255)
            val g = (1.164f * luma - 0.392f * cb - 0.813f * cr).toInt().coerceIn(0, 255)
            val b = (1.164f * luma + 2.017f * cb).toInt().coerceIn(0, 255)
            pixels[i++] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
        }
        return pixels
    }
}
