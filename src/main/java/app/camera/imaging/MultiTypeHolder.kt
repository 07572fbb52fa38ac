/*
 * Wraps one object in `payload` and picks its behaviour from an integer `type` code. Each
 * constructor stores a different payload, such as a media codec, a handler executor, a header map,
 * a quirk lookup, an insets controller or a content-info builder, and sets the matching code. Each
 * interface method casts `payload` to the type it needs, so only the methods that fit the
 * constructor used will work; the others throw ClassCastException. The future callbacks branch on
 * `type`. The JPEG methods read the packet's image plane, optionally strip leading bytes before a
 * later image start, and build an `ImagePacket`.
 */
package app.camera.imaging

import com.google.common.util.concurrent.FutureCallback
import com.google.gson.internal.ObjectConstructor
import network.HandlerExecutor
import network.QueuedRequest
import network.RequestResult

import capture.ImageCaptureException
import capture.CaptureUseCase
import capture.ImageHandle

import platform.BufferEnqueuer
import platform.ContentInfoHelper
import platform.ContextBinding

import inject.Providers

import app.ui.HandlerList

import compat.ContentInfoBuilder
import compat.ContentInfoWrapper
import compat.InsetsControllerApi30
import compat.InsetsControllerLegacy

import headers.Headers

import collect.Checks
import com.google.common.collect.ImmutableList
import collect.ListBuilder
import collect.CopiedList
import collect.BuilderMap
import collect.ValueCollection

import descriptors.ClassMapper
import classes.ClassEntry

import imaging.ExifData
import imaging.Rotations
import imaging.Transforms

import messaging.MessageHandler
import messaging.MessengerHolder

import core.Component
import control.AeModes
import defaults.DefaultSource
import drm.CryptoData
import encoding.EncodeException
import com.google.gson.JsonIOException
import androidx.exifinterface.media.ExifInterface
import factories.ProviderFactory
import futures.Releaser
import graph.Neighbors
import pipeline.PacketInput
import processing.ImagePacket
import processing.ProcessingTask
import quirks.JpegQuirkHolder
import replies.BufferOwner
import replies.Reply
import network.DispatchRunnable
import storage.LruTable
import util.Platform

import android.content.ClipData
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Size
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.EnumSet
import java.util.HashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.TimeoutException

class MultiTypeHolder : Component, MessageHandler, FutureCallback<Any?>, BufferEnqueuer, ObjectConstructor<Any>, ContentInfoBuilder, Neighbors {
    /**
     * Set once by most constructors; the header methods replace the nested holder's payload
     * lazily, and every other method casts it to the type its constructor stored.
     */
    var payload: Any? = null

    /**
     * Offset is fixed at 0, so `size` counts bytes from the start of the codec's input buffer at
     * `index`.
     */
    override fun queueInputBuffer2(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (payload as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun flush() {}

    override fun start() {}

    override fun setCodecParameters(params: Bundle) {
        (payload as MediaCodec).setParameters(params)
    }

    override fun release() {}

    /**
     * `flag` is not read; only `type` is stored and `payload` stays null, which `addHeader` relies
     * on to create its map lazily.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(payload: Any?, type: Int) {
        this.type = type
        this.payload = payload
    }

    /**
     * Builds a chain of memoized providers and keeps only the outermost one; nothing is created
     * until it is first asked for.
     */
    constructor(context: Context) {
        type = 10
        val requestFactory = ContextBinding(
            context, false
        )
        val schedulerLazy = Providers.memoize(DefaultSource.INSTANCE)
        val executorLazy = Providers.memoize(ProviderFactory(
            1, requestFactory, schedulerLazy
        ))
        val schedulerProvider = Providers.memoize(GroupListAdapter(executorLazy, 8))
        payload = schedulerProvider
    }

    /**
     * The executor stored here is what `postResponse` posts delivery runnables to.
     */
    constructor(handler: Handler) {
        type = 9
        payload = HandlerExecutor(handler)
    }

    private fun ignoreError(e1: Throwable) {}

    /**
     * Code 12 ignores the result, 14 runs the stored task, and any other code passes a copy of the
     * result list to the stored `Releaser`, so `o` must be a List there.
     */
    override fun onSuccess(o: Any?) {
        when (type) {
            12 -> {
            }

            14 -> {
                (payload as ProcessingTask).run()
            }
            else -> {
                val c = ArrayList(o as List<*>)
                (payload as Releaser).complete(c)
            }
        }
    }

    /**
     * Code 12 closes the image handle so it is not leaked. In the default case only a
     * TimeoutException fails the releaser; any other failure completes it with an empty list.
     */
    override fun onFailure(e1: Throwable) {
        when (type) {
            12 -> (payload as ImageHandle).close()

            14 -> {}
            else -> if (e1 is TimeoutException) {
                (payload as Releaser).fail(e1)
            } else {
                (payload as Releaser).complete(Collections.emptyList<Any>())
            }
        }
    }

    var type: Int

    /**
     * Walks each direct supertype, keeps only classifiers whose original is a `ClassEntry`, and
     * swaps in the mapper's resolved entry when `resolve` returns non-null, falling back to the
     * entry itself.
     */
    override fun findSuperclasses(d: Any?): Iterable<ClassEntry> {
        val klass = d as ClassEntry
        val typeTable = payload as ClassMapper
        val a =
            klass.typeConstructor.supertypes.mapNotNull { supertype ->
                val superclass = supertype.typeConstructor.classifier?.original as? ClassEntry
                superclass?.let { typeTable.resolve(it) ?: it }
            }
        return a
    }

    /**
     * Code 24 nests another holder with code 27, whose null payload later receives the header map;
     * 5 and 23 create empty collections, and every other code gets an `LruTable`.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            24 -> payload = MultiTypeHolder(27, false)
            5 -> payload = SparseArray<Any>()
            23 -> payload = HashSet<Any>()
            else -> payload = LruTable(5, 1f, false, 0)
        }
    }

    constructor(elements: CopiedList) {
        type = 26
        payload = ImmutableList.copyOf(elements)
    }

    /**
     * Codes 3 and 1 store the looked-up quirk, which may be null. Code 17 wraps the whole list.
     * Any other code stores the AE FPS quirk's `a` field, or null when that quirk is absent.
     */
    constructor(settings: HandlerList, option: Int) {
        type = option
        when (option) {
            3 -> payload = settings.findHandler(TorchFlashRequiredFor3aUpdateQuirk::class.java)
            17 -> payload = JpegQuirkHolder(settings)
            1 -> payload = settings.findHandler(CaptureSessionOnClosedNotCalledQuirk::class.java)
            else -> {
                val quirk = settings.findHandler(AeFpsRangeLegacyQuirk::class.java)
                payload = quirk?.a
            }
        }
    }

    constructor(window: Window, view: View) {
        type = 21
        val c = GroupListAdapter(view)
        // On API 30 and later the newer insets controller is used; earlier versions get the legacy
        // one, both built around the same adapter over `view`.
        if (Build.VERSION.SDK_INT >= 30) {
            payload = InsetsControllerApi30(window, c)
        } else {
            payload = InsetsControllerLegacy(window, c)
        }
    }

    constructor(clip: ClipData, target: Int) {
        type = 19
        payload = ContentInfoHelper.create(clip, target)
    }

    /**
     * Delegates to code 24 first so the nested header holder exists before any header is added.
     * "Session" is only added when `host` is non-null.
     */
    constructor(p: String, host: String?, contentLength: Int) : this(24) {
        addHeader("User-Agent", p)
        addHeader("CSeq", contentLength.toString())
        host?.let { addHeader("Session", it) }
    }

    constructor(attributes: UUID, version: Int, bitmapData: ByteArray?) {
        type = 29
        payload = attributes
    }

    /**
     * Requires `payload` to be a parameterized type whose first argument is a plain class, e.g.
     * `EnumSet<Color>` gives an empty `EnumSet` of `Color`. A raw or wildcard type throws
     * JsonIOException.
     */
    override fun construct(): Any {
        val c = payload as Type
        if (c !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + c.toString())
        }
        val elementType = c.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + c.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * The cast only checks that `payload` is a `BufferOwner` and throws ClassCastException if it
     * is not.
     */
    override fun queueBuffer(buffer: ByteBuffer, f2: Reply) {
        MessengerHolder.process(buffer)
        payload as BufferOwner
    }

    val buffer2: ByteBuffer
        get() = (payload as Image.Plane).buffer
    val pixelStride2: Int
        get() = (payload as Image.Plane).pixelStride
    val rowStride2: Int
        get() = (payload as Image.Plane).rowStride

    override fun setUri(uri: Uri) {
        ContentInfoHelper.setUri(payload as ContentInfo.Builder, uri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(payload as ContentInfo.Builder, flags)
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoHelper.setExtras(payload as ContentInfo.Builder, extras)
    }

    override fun build(): ContentInfoWrapper {
        val contentInfo = (payload as ContentInfo.Builder).build()
        return ContentInfoWrapper(GroupListAdapter(contentInfo))
    }

    /**
     * A null view payload makes this a no-op; otherwise the keyboard is hidden using the view's
     * window token.
     */
    fun hideSoftInput() {
        val c = payload as View?
        if (c != null) {
            (c.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(c.windowToken, 0)
        }
    }

    /**
     * `responseDelivered` is set under the request's lock before the runnable is posted, so other
     * code holding that lock sees the flag before delivery runs.
     */
    fun postResponse(request: QueuedRequest, response: RequestResult, action: Runnable) {
        synchronized(request.lock) {
            request.responseDelivered = true
        }
        request.addMarker("post-response")
        (payload as HandlerExecutor).execute(DispatchRunnable(1, request, response, action))
    }

    override fun queueSecureInputBuffer2(
        index: Int,
        info: CryptoData,
        presentationTimeUs: Long,
        flags: Int
    ) {
        val e = info
        val cryptoInfo = e.frameworkInfo
        (payload as MediaCodec).queueSecureInputBuffer(
            index, 0, cryptoInfo, presentationTimeUs, flags
        )
    }

    /**
     * The finally block closes the packet's image after either branch and also when the format is
     * rejected, so callers must not use the image afterwards.
     */
    fun encodeImage(data: Any?): Any {
        val a = data as PacketInput
        val packet = a.packet
        try {
            val format = packet.format
            return when (format) {
                ImageFormat.YUV_420_888 -> convertYuvToJpeg(a)
                ImageFormat.JPEG, 4101 -> {
                    buildJpegResult(a, format)
                }

                else -> {
                    throw IllegalArgumentException("Unexpected format: $format")
                }
            }
        } finally {
            (packet.image as ImageHandle).close()
        }
    }

    override fun shutdown() {
    }

    /**
     * Reads and clears the pending value in one step under the lock. Flash mode is reapplied only
     * when a pending value exists and differs from the current mode, e.g. pending 2 with current 1
     * reapplies, but pending 1 with current 1 does not.
     */
    fun clearPending() {
        val adjacent = payload as CaptureUseCase

        synchronized(adjacent.lockedFlashMode) {
            val pendingVersion = adjacent.lockedFlashMode.getAndSet(null) as Int?

            if (pendingVersion != null &&
                pendingVersion.toInt() != adjacent.flashMode
            ) {
                adjacent.applyFlashMode()
            }
        }
    }

    /**
     * Without the quirk, the whole plane buffer is copied up to its capacity. With it, the bytes
     * are scanned and may be trimmed before the packet is built.
     */
    fun buildJpegResult(input: PacketInput, format: Int): ImagePacket {
        val packet = input.packet
        val image = packet.image as ImageHandle
        val jpegMetadataQuirk = (payload as JpegQuirkHolder).quirk as IncorrectJpegMetadataQuirk?
        var removedExifBytes = 0
        var jpegBytes: ByteArray
        if (jpegMetadataQuirk != null) {
            val buffer = image.planes()[0].buffer
            val capacity = buffer.capacity()
            jpegBytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(jpegBytes)
            // `i1` walks marker segments from offset 2, and `searchIndex` is the fallback scan
            // position; both start after the first two bytes.
            var searchIndex = 2
            var i1 = 2
            while (true) {
                if (i1 + 4 <= capacity && jpegBytes[i1].toInt() == -1) {
                    if (jpegBytes[i1 + 1].toInt() != -38) {
                        // Skip this marker segment using its big-endian length
                        val markerLength = ((jpegBytes[i1 + 2].toInt() and 0xFF) shl 8) or
                                (jpegBytes[i1 + 3].toInt() and 0xFF)
                        // The stored length excludes the two marker bytes, so a length of 16 at
                        // offset 2 moves `i1` to 20.
                        i1 += markerLength + 2
                        continue
                    }
                } else {
                    // No start-of-scan found: look for a later start-of-image marker
                    while (true) {
                        val next = searchIndex + 1
                        if (next >= capacity) {
                            // Nothing found: -1 makes the outer loop break and keep the full
                            // untrimmed copy.
                            removedExifBytes = -1
                            break
                        }
                        if (jpegBytes[searchIndex].toInt() == -1 && jpegBytes[next].toInt() == -40) {
                            removedExifBytes = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    if (removedExifBytes == -1) {
                        break
                    }
                }
                // Reached either when the scan hits a -1,-38 pair, with `removedExifBytes` still 0
                // so only trailing bytes past `limit` drop, or when a later -1,-40 pair was found,
                // so everything before it is cut.
                jpegBytes = Arrays.copyOfRange(jpegBytes, removedExifBytes, buffer.limit())
                break
            }
        } else {
            val buffer = image.planes()[0].buffer
            jpegBytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(jpegBytes)
        }
        val exif = packet.exif
        // Exif must be present on the incoming packet; a null value throws NullPointerException
        // here, after the bytes were already copied.
        Objects.requireNonNull(exif)

        return ImagePacket(
            jpegBytes, exif, format, packet.size, packet.cropRect,
            packet.rotation, packet.transform, packet.captureResult
        )
    }

    fun createQuery(): Headers {
        return Headers(this)
    }

    companion object {
        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun convertYuvToJpeg(input: PacketInput): ImagePacket {
            val packet = input.packet
            val image = packet.image as ImageHandle
            val crop = packet.cropRect

            val jpegBytes = try {
                Rotations.encodeToJpeg(
                    image,
                    crop,
                    input.quality,
                    packet.rotation
                )
            } catch (e: EncodeException) {
                throw ImageCaptureException("Failed to encode the image to JPEG.", e)
            }

            val outputExif = try {
                ExifData(ExifInterface(ByteArrayInputStream(jpegBytes)))
            } catch (e: IOException) {
                throw ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e)
            }
            val size = Size(crop.width(), crop.height())
            // The output is already cropped, so its crop rect starts at the origin. E.g. crop
            // (100,50,740,530) gives size 640x480 and rect (0,0,640,480).
            val cropRect = Rect(0, 0, crop.width(), crop.height())
            val transformation = packet.transform
            val defaultRect = Transforms.DEFAULT_RECT
            val matrix = Matrix(transformation)
            // Shifts the sensor transform by the crop offset, -100,-50 in the example above, so it
            // maps onto the cropped output.
            matrix.postTranslate((-crop.left).toFloat(), (-crop.top).toFloat())

            return ImagePacket(jpegBytes, outputExif, ImageFormat.JPEG, size, cropRect,
                packet.rotation, matrix, packet.captureResult)
        }
    }

    /**
     * True only when the torch quirk is present and either the SDK is below 28 or resolving AE
     * mode 5 against the quirk's `a` yields something other than 5. The result is logged each time
     * it is read.
     */
    val isEnabled: Boolean
        get() {
            var shouldUseFlashModeTorch = false
            val quirk = payload as TorchFlashRequiredFor3aUpdateQuirk?
            if (quirk != null) {
                val externalFlashSupported = if (Build.VERSION.SDK_INT < 28) {
                    0
                } else if (AeModes.resolveAeMode(quirk.a, 5) == 5) {
                    1
                } else {
                    0
                }
                if (externalFlashSupported == 0) {
                    shouldUseFlashModeTorch = true
                }
            }
            Rotations.logDebug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $shouldUseFlashModeTorch")
            return shouldUseFlashModeTorch
        }

    /**
     * Both name and value are trimmed of control characters and spaces, and the name is
     * normalized. Repeated names append to one value list per name, so earlier values are kept in
     * order.
     */
    fun addHeader(e: String, v: String) {
        val name = Headers.normalizeName(e.trim { it <= ' ' })
        val value = v.trim { it <= ' ' }
        val holder = payload as MultiTypeHolder
        Checks.checkEntryNotNull(name, value)
        // The map lives in the nested holder from constructor code 24 and is created on first use.
        var map = holder.payload as BuilderMap?
        if (map == null) {
            map = BuilderMap.create()
            holder.payload = map
        }
        var values = map.get(name) as ValueCollection?
        if (values == null) {
            Checks.checkNonnegative(4, "expectedSize")
            values = ListBuilder(4)
            var target = holder.payload as BuilderMap?
            if (target == null) {
                target = BuilderMap.create()
                holder.payload = target
            }
            target.put(name, values)
        }
        values.append(value)
    }

    /**
     * Each line is split at its first colon plus optional space, e.g. "a: b:c" gives name "a" and
     * value "b:c". Lines without a colon are skipped, and null entries throw.
     */
    fun addHeaders(headers: List<String?>) {
        for (index in headers.indices) {
            val h = headers[index]!!
            val version = Platform.version
            val parts: List<String> = h.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }
}
