/*
 * Exercises MediaHelper, built with 0, as a LoadErrorHandlingPolicy, checking its retry delays by
 * attempt count, the errors it never retries and its minimum retry counts per data type. It also
 * checks its fallback choices for HTTP status errors and its ALPN byte encoding. The helpers wrap
 * a single error in a LoadErrorInfo and build status exceptions with empty headers and body.
 */
package app.media

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.upstream.DataSourceException
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackOptions
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo
import okhttp3.Protocol
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/**
 * MediaHelper as the players' load-error policy, and its ALPN encoding.
 */
@RunWith(RobolectricTestRunner::class)
class MediaHelperTest {
    private val policy: LoadErrorHandlingPolicy = MediaHelper(0)

    /**
     * Wraps an error together with its attempt count, which defaults to the first attempt.
     */
    private fun info(error: IOException, count: Int = 1) = LoadErrorInfo(
        LoadEventInfo(1, DataSpec(Uri.EMPTY), 0), MediaLoadData(C.DATA_TYPE_MEDIA), error, count
    )

    private fun status(code: Int) = InvalidResponseCodeException(code, null, null, emptyMap(), DataSpec(Uri.EMPTY), ByteArray(0))

    /**
     * Null when the policy declines to fall back; otherwise a pair of the fallback type and its
     * exclusion time in ms.
     */
    private fun fallback(options: FallbackOptions, error: IOException) =
        policy.getFallbackSelectionFor(options, info(error))?.let { it.type to it.exclusionDurationMs }

    @Test
    fun retriesWaitASecondMorePerAttemptUpToFiveButNotForErrorsThatStay() {
        // The delay grows by 1000 ms per attempt after the first and stops at 5000: attempts 1, 3
        // and 9 give 0, 2000 and 5000.
        assertEquals(listOf(0L, 2000L, 5000L), listOf(1, 3, 9).map { policy.getRetryDelayMsFor(info(IOException(), it)) })
        // Malformed content, and a DataSourceException with the code shown, get no retry at all.
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(info(ParserException.createForMalformedContainer(null, null))))
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(info(IOException(DataSourceException(2008)))))
        // Progressive live media is given six minimum retries, other media three.
        assertEquals(6, policy.getMinimumLoadableRetryCount(C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE))
        assertEquals(3, policy.getMinimumLoadableRetryCount(C.DATA_TYPE_MEDIA))
    }

    @Test
    fun theNamedStatusCodesFallBackToAnotherLocationElseAnotherTrack() {
        for (code in listOf(403, 404, 410, 416, 500, 503)) {
            // FallbackOptions takes locations, excluded locations, tracks and excluded tracks;
            // with two usable locations the policy excludes one location (type 1) for 300000 ms.
            assertEquals(1 to 300000L, fallback(FallbackOptions(2, 0, 2, 0), status(code)))
            // Three locations with two excluded leave one, so the policy excludes a track instead
            // (type 2) for 60000 ms, since two of three tracks remain.
            assertEquals(2 to 60000L, fallback(FallbackOptions(3, 2, 3, 1), status(code)))
            // A single location and one usable track leave nothing to fall back to.
            assertNull(fallback(FallbackOptions(1, 0, 2, 1), status(code)))
        }
        // A 400 status and a plain IOException are outside the listed codes and never fall back.
        assertNull(fallback(FallbackOptions(2, 0, 2, 0), status(400)))
        assertNull(fallback(FallbackOptions(2, 0, 2, 0), IOException()))
    }

    @Test
    fun alpnProtocolNamesAreLengthPrefixedWithoutHttp10() {
        val encoded = MediaHelper.encodeProtocols(listOf(Protocol.HTTP_1_0, Protocol.HTTP_1_1, Protocol.HTTP_2))

        // Each name is preceded by its byte length, and HTTP/1.0 is left out entirely.
        assertArrayEquals(byteArrayOf(8) + "http/1.1".toByteArray() + byteArrayOf(2) + "h2".toByteArray(), encoded)
    }
}
