/*
 * Converts one input into a result, with the source code given at construction choosing the
 * conversion. The conversions include building video encoder info from an encoder profile, passing
 * the input through to a static helper, testing a list for a true element, and turning
 * WorkSpecRecord rows into A_2 entries. Because source is a val, one instance applies the same
 * branch on every call. Besides that code the mapper keeps no state, so each call reads only its
 * input and static values.
 */
package app.camera.imaging

import android.hardware.camera2.TotalCaptureResult
import androidx.work.A_2
import androidx.work.h_2
import androidx.work.z_2
import collect.CollectionSizes
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl
import encoderinfo.VideoEncoderInfoFactory
import encoding.EncoderConfigs
import encoding.EncoderNotFoundException
import encoding.EncoderProfile
import encoding.VideoEncoderInfo
import function.Mapper
import logging.Logger
import scheduling.ScheduleCalculator
import support.WorkSpecRecord
import support.WorkSpecs
import surface.CameraOption
import surface.CameraOptions
import util.FlashCheck
import util.TorchCheck
import java.util.ArrayList
import java.util.HashSet
import java.util.UUID

/** Maps a single input to a result; [source] selects which mapping applies. */
class ResultMapper(val source: Int) : Mapper {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        // Each branch casts the input to the type its conversion expects, so input of any other
        // type fails with ClassCastException instead of reaching another branch.
        when (source) {
            0 -> {
                val list = input as List<*>?
                return null
            }
            1 -> {
                val list = input as List<*>?
                val option: CameraOption = CameraOptions.DEFAULT
                return null
            }
            2 -> {
                val profile = input as EncoderProfile?
                var info: VideoEncoderInfo?
                try {
                    // The profile is turned into a video config before creation, and null is
                    // passed as the second argument.
                    info = VideoEncoderInfoFactory.create(EncoderConfigs.toVideoConfig(profile), null)
                } catch (e: EncoderNotFoundException) {
                    // A missing encoder is not fatal here: the exception is logged as a warning
                    // and the branch returns null, so callers of this branch must accept a null
                    // result.
                    Logger.warnWithCause("VideoEncoderInfoImpl", "Unable to find a VideoEncoderInfoImpl", e)
                    info = null
                }
                return info
            }
            // Branches 3 to 12 hand the cast input to a static method of b_2 and return its result
            // unchanged, and branch 13 does the same through AppLovinNativeAdImpl.
            3 -> return com.applovin.impl.sdk.ad.b_2.G(input as tl?)
            4 -> return com.applovin.impl.sdk.ad.b_2.S(input as tl?)
            5 -> return com.applovin.impl.sdk.ad.b_2.C(input as tl?)
            6 -> return com.applovin.impl.sdk.ad.b_2.B(input as tl?)
            7 -> return com.applovin.impl.sdk.ad.b_2.Q(input as tl?)
            8 -> return com.applovin.impl.sdk.ad.b_2.I(input as tl?)
            9 -> return com.applovin.impl.sdk.ad.b_2.P(input as tl?)
            10 -> return com.applovin.impl.sdk.ad.b_2.y(input as tl?)
            11 -> return com.applovin.impl.sdk.ad.b_2.N(input as tl?)
            12 -> return com.applovin.impl.sdk.ad.b_2.x(input as tl?)
            13 -> return AppLovinNativeAdImpl.x(input as tl?)
            14 -> {
                val value = input as Void?
                return true
            }
            15 -> {
                val result = input as TotalCaptureResult?
                return null
            }
            // This is true when any element equals true. An empty list gives false, and a null
            // input throws because the cast is to a non-null List.
            16 -> return (input as List<*>).contains(true)
            17 -> {
                val result = input as TotalCaptureResult?
                val frames = TorchCheck.frameCount
                return false
            }
            18 -> {
                val result = input as TotalCaptureResult?
                val frames = FlashCheck.frameCount
                return false
            }
            else -> {
                // Every source outside 0 to 18 lands here. A null list maps to null; otherwise
                // each WorkSpecRecord becomes one A_2, kept in input order.
                val list = input as List<*>?
                val workInfos: ArrayList<A_2>?
                if (list != null) {
                    val iterable = list as Iterable<*>
                    // The capacity comes from CollectionSizes.sizeOrDefault, with 10 passed as its
                    // default.
                    val size = CollectionSizes.sizeOrDefault(iterable, 10)
                    workInfos = ArrayList(size)
                    for (record in iterable as Iterable<WorkSpecRecord>) {
                        val progressList = record.progress
                        // Only the first progress entry is kept, and an empty progress list falls
                        // back to h_2.c.
                        val progress = if (!progressList.isEmpty()) progressList[0] as h_2 else h_2.c
                        // An id that is not a UUID string makes fromString throw
                        // IllegalArgumentException, which ends the whole mapping rather than
                        // skipping the record.
                        val uuid = UUID.fromString(record.id)
                        val tags = HashSet(record.tags)
                        val interval = record.intervalDuration
                        // A nonzero interval marks the record as periodic and pairs it with its
                        // flex duration, while an interval of 0 leaves periodicity null. For
                        // example, interval 900000 with flex 300000 gives z_2(900000, 300000).
                        val periodicity: z_2? = if (interval != 0L) {
                            val flex = record.flexDuration
                            z_2(interval, flex)
                        } else {
                            null
                        }
                        val runAttemptCount = record.runAttemptCount
                        val initialDelay = record.initialDelay
                        val state = record.state
                        val nextRunTime: Long
                        // Only records in state 1 get a computed next run time, and every other
                        // state reports Long.MAX_VALUE.
                        if (state == 1) {
                            val mapper: ResultMapper = WorkSpecs.workInfoMapper
                            val periodic = interval != 0L
                            // The first flag is true only after at least one attempt:
                            // runAttemptCount 0 passes false and runAttemptCount 2 passes true,
                            // together with the backoff policy, delay and schedule fields.
                            nextRunTime = ScheduleCalculator.nextRunTime(
                                state == 1 && runAttemptCount > 0, runAttemptCount, record.backoffPolicy,
                                record.backoffDelay, record.lastEnqueueTime, record.periodCount, periodic,
                                initialDelay, record.flexDuration, interval, record.nextScheduleTimeOverride
                            )
                        } else {
                            nextRunTime = Long.MAX_VALUE
                        }
                        val constraints = record.constraints
                        val output = record.output
                        val stopReason = record.stopReason
                        val workState = record.state
                        val generation = record.generation
                        workInfos.add(A_2(uuid, workState, tags, output, progress, runAttemptCount, generation, constraints, initialDelay, periodicity, nextRunTime, stopReason))
                    }
                } else {
                    workInfos = null
                }
                return workInfos
            }
        }
    }
}
