/*
 * Acts as a player load-error policy, a first-line date parser and a track output sink that
 * discards all samples, and also hosts static helpers. The policy overrides only wrap the player's
 * info into ErrorState and FallbackOptions. The companion's getRetryDelayMs and resolveRetryPolicy
 * make the decisions and can be called without an instance. The remaining helpers stand alone:
 * bundles to Parcel bytes, OkHttp protocols to names and length-prefixed bytes, strings to okio
 * paths, and reflective NFC transceive calls.
 */
package app.media

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Parcel
import okio.Buffer
import okio.Path
import common.ItemList
import common.LazyViewFactory
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.extractor.DummyTrackOutput
import extractor.OutputSink
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput
import fallback.FallbackOptions
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo
import loader.ErrorState
import loader.StreamParser
import com.google.android.exoplayer2.upstream.Loader.UnexpectedLoaderException
import okhttp3.Protocol
import nfc.TagRegistry
import com.google.android.exoplayer2.ParserException
import pathing.PathSupport
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackSelection
import storage.StorageDefaults
import storage.StorageManager
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.upstream.HttpDataSource.CleartextNotPermittedException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.google.android.exoplayer2.upstream.DataSourceException
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

class MediaHelper : LoadErrorHandlingPolicy, StreamParser, OutputSink {

        constructor(storageManager: StorageManager) {
            // Reading the static makes sure its class is initialized
            StorageDefaults.NAME
            ConcurrentHashMap<Any?, Any?>(3, 1.0f, 2)
        }

        constructor() {
            // Reading the statics makes sure their classes are initialized
            ItemList.SHARED
            LazyViewFactory.INSTANCE
        }

        constructor(flag: Int)

        /**
         * Every track id and type gets a fresh DummyTrackOutput, so no sample data is kept.
         */
        override fun track(id: Int, type: Int): TrackOutput {
            return DummyTrackOutput()
        }

        /**
         * Data type 7 maps to 6 and every other type to 3; getMinimumLoadableRetryCount returns
         * this as the retry minimum.
         */
        fun mapTrackType(dataType: Int): Int {
            return if (dataType == 7) 6 else 3
        }

        // As the player's load-error policy: the companion's rules for each load error
        override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorInfo): Long =
            getRetryDelayMs(ErrorState(loadErrorInfo))

        override fun getFallbackSelectionFor(
            fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
            loadErrorInfo: LoadErrorInfo
        ): FallbackSelection? = resolveRetryPolicy(FallbackOptions(fallbackOptions), ErrorState(loadErrorInfo))

        override fun getMinimumLoadableRetryCount(dataType: Int): Int = mapTrackType(dataType)

        /**
         * The seek map, ready data and end of tracks are all ignored, in line with the discarding
         * track outputs.
         */
        override fun onTrackFormat(info: SeekMap) {
        }

        override fun onDataReady(value: Any?) {
        }

        override fun endTracks() {
        }

        @Throws(IOException::class)
        override fun parseLine(uri: Uri, input: DataSourceInputStream): Any? {
            // Only the first line is read and parsed as an xs:dateTime into epoch milliseconds; a
            // badly formed value throws ParserException.
            val line = BufferedReader(InputStreamReader(input)).readLine()
            return Util.parseXsDateTime(line)
        }
    companion object {
        @JvmField
        var sharedInstance: MediaHelper? = null

        @JvmStatic
        fun isDalvik(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun getRetryDelayMs(errorState: ErrorState) : Long{
            // These four error types never retry. Otherwise the cause chain is walked: a
            // DataSourceException whose reason is a read position out of range anywhere in it also
            // means no retry.
            var th: Throwable? = errorState.error
            if (th !is ParserException && th !is FileNotFoundException && th !is CleartextNotPermittedException && th !is UnexpectedLoaderException) {
                while (true) {
                    if (th == null) {
                        // The chain ran out without a match, so the delay is what that call
                        // returns for the attempt count with 1, 1000 and 5000, as a Long. A plain
                        // IOException with no cause reaches this on the first pass.
                        return sg.bigo.ads.ad.interstitial.e.k.b(errorState.attemptCount, 1, 1000, 5000).toLong()
                    }
                    // A match at any depth stops the walk with no retry, for example an
                    // IOException caused by such a DataSourceException.
                    if (th is DataSourceException && th.reason == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE) {
                        break
                    }
                    th = th.cause
                }
            }
            // No retry
            return C.TIME_UNSET
        }

        @JvmStatic
        fun resolveRetryPolicy(
            options: FallbackOptions,
            errorState: ErrorState
        ): FallbackSelection? {
            val exception = errorState.error
            // Only HTTP status failures can fall back; any other error, and codes outside the six
            // below such as 401 or 502, give null.
            if (exception is InvalidResponseCodeException) {
                val responseCode = exception.responseCode
                if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) {
                    // A location fallback (type 1, for 5 minutes) needs at least two usable
                    // locations: 3 locations with 2 excluded leave 1. Failing that, a track fallback
                    // (type 2, for 1 minute) needs two usable tracks; with neither it is null.
                    return if (options.locationCount - options.excludedLocationCount > 1) {
                        FallbackSelection(
                            1, 300000L
                        )
                    } else if (options.trackCount - options.excludedTrackCount > 1) {
                        FallbackSelection(
                            2, 60000L
                        )
                    } else null
                }
            }
            return null
        }

        @JvmStatic
        fun fileToByteString(file: File): Path {
            Path.DIRECTORY_SEPARATOR
            return this.toByteString(file.toString(), false)
        }

        @JvmStatic
        fun serializeBundles(bundles: ItemList, revision: Long) : ByteArray {
            // Each item goes through the converter built with 11 and is cast to Bundle; a
            // non-Bundle result throws ClassCastException, while null stays null.
            val converter = io.sentry.clientreport.a_2(11)
            val arrayList = ArrayList<Bundle?>(bundles.size)
            for (item in bundles) {
                arrayList.add(converter.apply_2(item) as Bundle?)
            }
            val bundle = Bundle()
            // The list is stored under "c" and the revision under "d", so any reader must use
            // those keys.
            bundle.putParcelableArrayList("c", arrayList)
            bundle.putLong("d", revision)
            val obtain = Parcel.obtain()
            obtain.writeBundle(bundle)
            // marshall returns the parcel's bytes as a new array, which is why the Parcel can be
            // recycled right after.
            val marshall = obtain.marshall()
            obtain.recycle()
            return marshall
        }

        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            val protocolNames = ArrayList<String>()
            for (protocol in protocols) {
                if (protocol != Protocol.HTTP_1_0) {
                    protocolNames.add(protocol.toString())
                }
            }

            return protocolNames
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = Buffer()

            toProtocolNames(protocols).forEach { protocolName ->
                buffer.writeByte(protocolName.length)
                buffer.writeUtf8(protocolName)
            }

            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun toByteString(shared: String, utf16Shared: Boolean) : Path  {
            PathSupport.SLASH
            val buffer = Buffer()
            buffer.writeUtf8(shared)
            return PathSupport.toPath(buffer, utf16Shared)
        }

        // TagTechnology subclasses expose setTimeout/transceive, so they are called reflectively
        @JvmStatic
        fun transceiveWithTimeout(technology: TagTechnology, command: ByteArray, timeoutMillis: Int?): ByteArray {
            TagRegistry.reference
            // Any failure while setting the timeout is swallowed, so the command is still sent
            // with the tag's current timeout; a null timeout skips this step.
            try {
                if (timeoutMillis != null) {
                    technology.javaClass
                        .getMethod("setTimeout", Int::class.javaPrimitiveType)
                        .invoke(technology, timeoutMillis)
                }
            } catch (e: Throwable) {
            }

            // Errors from transceive itself are not caught here; reflection delivers them wrapped
            // in InvocationTargetException.
            return technology.javaClass
                .getMethod("transceive", ByteArray::class.java)
                .invoke(technology, command) as ByteArray
        }

    }
}
