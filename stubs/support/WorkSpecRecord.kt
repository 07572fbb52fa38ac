/*
 * Stand-ins for WorkManager 2.9's WorkSpec.WorkInfoPojo (a stored work item with its tags and
 * progress, state as its ordinal) and WorkSpec's companion holding the WorkInfo list mapper.
 */
package support

import androidx.work.BackoffPolicy
import app.camera.imaging.ResultMapper

class WorkSpecRecord(
    val id: String, val state: Int, val tags: List<String>, val progress: List<Any?>,
    val intervalDuration: Long = 0, val flexDuration: Long = 0, val runAttemptCount: Int = 0,
    val initialDelay: Long = 0, val backoffPolicy: BackoffPolicy = BackoffPolicy.EXPONENTIAL,
    val backoffDelay: Long = 30_000, val lastEnqueueTime: Long = 0, val periodCount: Int = 0,
    val nextScheduleTimeOverride: Long = Long.MAX_VALUE, val constraints: Any? = null, val output: Any? = null,
    val stopReason: Int = -256, val generation: Int = 0,
)

object WorkSpecs {
    /** WorkSpec.WORK_INFO_MAPPER: the work-item list to WorkInfo list mapping of ResultMapper. */
    @JvmField val workInfoMapper = ResultMapper(-1)
}
