/*
 * Checks two mappings that ResultMapper picks by its constructor number. With -1 it turns stored
 * work records into work infos, and with 2 it looks up a device encoder for an encoder profile.
 * Each test builds its input, calls apply once per case and casts the untyped result to the type
 * it expects.
 */
package app.camera.imaging

import android.media.MediaCodecInfo
import android.media.MediaFormat
import androidx.work.A_2
import androidx.work.BackoffPolicy
import androidx.work.h_2
import encoding.EncoderProfile
import encoding.VideoEncoderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import support.WorkSpecRecord
import java.util.UUID

/** The mappings WorkManager and CameraX video run ResultMapper for. */
@RunWith(RobolectricTestRunner::class)
class ResultMapperTest {
    @Test
    fun workManagerTurnsStoredWorkIntoWorkInfos() {
        val id = UUID.randomUUID()
        val progress = h_2(mapOf("p" to 1))
        // The first record is one-shot, with progress and a linear backoff. The second has no
        // progress and a 900_000 ms interval with a 300_000 ms flex. Together they cover both
        // branches for progress, schedule time and periodicity.
        val records = listOf(
            WorkSpecRecord(id.toString(), 1, listOf("a"), listOf(progress), runAttemptCount = 2,
                backoffPolicy = BackoffPolicy.LINEAR, backoffDelay = 10_000, lastEnqueueTime = 1_000),
            WorkSpecRecord(UUID.randomUUID().toString(), 2, listOf("b"), emptyList(),
                intervalDuration = 900_000, flexDuration = 300_000),
        )
        @Suppress("UNCHECKED_CAST")
        val infos = ResultMapper(-1).apply(records) as List<A_2>
        assertEquals(id, infos[0].id)
        assertSame(progress, infos[0].progress)
        // Linear backoff gives the 1_000 enqueue time plus the 10_000 delay times 2 attempts,
        // which is 21_000.
        assertEquals(21_000L, infos[0].nextScheduleTimeMillis)
        assertNull(infos[0].periodicityInfo)
        // With no stored progress, the info must carry exactly h_2.c, so the check is by identity
        // rather than equality.
        assertSame(h_2.c, infos[1].progress)
        assertEquals(Long.MAX_VALUE, infos[1].nextScheduleTimeMillis)
        assertEquals(300_000L, infos[1].periodicityInfo!!.flexIntervalMillis)
    }

    @Test
    fun cameraXVideoFindsTheEncoderOfAProfile() {
        val profile = EncoderProfile(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720, 4_000_000, 30)
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)
        // Registers one encoder that advertises AVC at 1920x1080 with surface input. An AVC lookup
        // therefore has a match and an HEVC lookup has none.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true)
                    .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build(),
            ).build(),
        )
        assertNull(ResultMapper(2).apply(EncoderProfile(MediaFormat.MIMETYPE_VIDEO_HEVC, 1280, 720, 4_000_000, 30)))
        assertEquals("test.avc.encoder", (ResultMapper(2).apply(profile) as VideoEncoderInfo).codecName)
    }
}
