/*
 * Checks MultiTypeHolder in the role its constructor picks: encoding a CameraX YUV image to
 * cropped JPEG bytes, dropping bad metadata ahead of a JPEG under a quirk, posting a Volley
 * response on a handler, building RTSP headers, and making an empty EnumSet for Gson. The helpers
 * build 16 by 16 images from byte planes, count their closes and wrap them in packets with empty
 * EXIF.
 */
package app.camera.imaging

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Size
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.exifinterface.media.ExifInterface
import app.ui.HandlerList
import capture.ImageHandle
import capture.PlaneProxy
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import headers.Headers
import imaging.ExifData
import network.QueuedRequest
import network.RequestResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pipeline.PacketInput
import processing.ImagePacket
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.util.EnumSet

/** MultiTypeHolder called as CameraX, Volley, ExoPlayer's RTSP and Gson call it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MultiTypeHolderTest {
    /**
     * Bumped by every test image's close, so a test can check its input was released.
     */
    private var closed = 0

    private fun plane(bytes: ByteArray, pixelStride: Int, rowStride: Int) = object : PlaneProxy {
        override val buffer: ByteBuffer = ByteBuffer.wrap(bytes)
        override val pixelStride = pixelStride
        override val rowStride = rowStride
    }

    private fun image(format: Int, vararg planes: PlaneProxy) = object : ImageHandle {
        override val format = format
        override val width = 16
        override val height = 16
        override fun planes(): Array<PlaneProxy> = arrayOf(*planes)
        override fun close() { closed++ }
    }

    /**
     * The default crop is the whole 16 by 16 image.
     */
    private fun packet(image: ImageHandle, crop: Rect = Rect(0, 0, 16, 16)) = PacketInput(
        ImagePacket(image, ExifData(ExifInterface(ByteArrayInputStream(ByteArray(0)))), image.format, Size(16, 16), crop, 90, Matrix(), null), 90,
    )

    @Test
    fun cameraXTurnsAYuvImageIntoJpegBytes() {
        // A 16 by 16 luma plane (row stride 16) and two 8 by 8 chroma planes (row stride 8), the
        // 4:2:0 layout.
        val yuv = image(ImageFormat.YUV_420_888, plane(ByteArray(256) { 120 }, 1, 16), plane(ByteArray(64) { 60 }, 1, 8), plane(ByteArray(64) { -100 }, 1, 8))
        // The crop from 4 to 12 across and 2 to 10 down is 8 by 8, so the output is 8 by 8 with
        // its crop moved to the origin.
        val out = MultiTypeHolder(0).encodeImage(packet(yuv, Rect(4, 2, 12, 10))) as ImagePacket
        val jpeg = out.image as ByteArray
        // -1 and -40 are 0xFF 0xD8, the JPEG start-of-image marker.
        assertEquals(listOf(-1, -40), listOf(jpeg[0].toInt(), jpeg[1].toInt()))
        assertEquals(Size(8, 8), out.size)
        assertEquals(Rect(0, 0, 8, 8), out.cropRect)
        // The source image is closed once, after encoding.
        assertEquals(1, closed)
    }

    @Test
    fun cameraXJpegQuirkDropsTheBadMetadataAheadOfTheImage() {
        val quirks = HandlerList(arrayListOf<Any?>(IncorrectJpegMetadataQuirk()))
        val data = byteArrayOf(-1, -40, 0, 1, 2, -1, -40, -1, -38, 9)
        val out = MultiTypeHolder(quirks, 17).buildJpegResult(packet(image(ImageFormat.JPEG, plane(data, 1, 10))), ImageFormat.JPEG)
        // The output starts at index 5, where the leading -1, -40 pair appears again; the five
        // bytes before it are dropped.
        assertArrayEquals(data.copyOfRange(5, 10), out.image as ByteArray)
        // The last byte is 0xFF and no later start-of-image follows: the bytes are kept as they are.
        val tail = byteArrayOf(-1, -40, 0, 1, 2, 3, 4, -1)
        val kept = MultiTypeHolder(quirks, 17).buildJpegResult(packet(image(ImageFormat.JPEG, plane(tail, 1, 8))), ImageFormat.JPEG)
        assertArrayEquals(tail, kept.image as ByteArray)
    }

    @Test
    fun volleyDeliversTheResponseOnTheHandler() {
        val request = QueuedRequest()
        var after = 0
        MultiTypeHolder(Handler(Looper.getMainLooper())).postResponse(request, RequestResult("body"), Runnable { after++ })
        // The request is marked delivered at once, while delivery itself waits for the looper.
        assertTrue(request.responseDelivered)
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the body, both markers in order and the runnable have each come through
        // once.
        assertEquals(listOf("body"), request.delivered)
        assertEquals(listOf("post-response", "finish:done"), request.markers)
        assertEquals(1, after)
    }

    @Test
    fun rtspHeadersKeepEveryValueUnderTheStandardName() {
        val builder = MultiTypeHolder("agent", "s1", 3)
        builder.addHeaders(listOf("cseq: 4", "X-Note:a:b", "nocolon"))
        val headers: Headers = builder.createQuery()
        // The value 3 given at construction comes first and the added cseq line joins it under
        // CSeq; X-Note splits only at its first colon.
        assertEquals(listOf("3", "4"), headers.values("CSeq"))
        assertEquals(listOf("s1"), headers.values("session"))
        assertEquals(listOf("a:b"), headers.values("X-Note"))
    }

    private enum class Colour { RED }

    @Test
    fun gsonBuildsEmptyEnumSets() {
        // The TypeToken keeps the element type, which the raw EnumSet class in the next check
        // lacks.
        val type = object : TypeToken<EnumSet<Colour>>() {}.type
        assertEquals(EnumSet.noneOf(Colour::class.java), MultiTypeHolder(type, 0).construct())
        assertEquals("Invalid EnumSet type: class java.util.EnumSet",
            runCatching { MultiTypeHolder(EnumSet::class.java, 0).construct() }.exceptionOrNull()?.let { (it as JsonIOException).message })
    }
}
