/* Stand-in for WorkManager 2.9's WorkSpec.calculateNextRunTime (the served 2.7.1 keeps it inside WorkSpec). */
package scheduling

import androidx.work.BackoffPolicy

/**
 * Next run time: a periodic override first, then backoff capped at five hours, then the next
 * period, else the initial delay.
 */
object ScheduleCalculator {
    private const val MAX_BACKOFF_MILLIS = 5 * 60 * 60 * 1000L
    private const val MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L

    @JvmStatic
    fun nextRunTime(
        isBackedOff: Boolean, runAttemptCount: Int, backoffPolicy: BackoffPolicy, backoffDelay: Long,
        lastEnqueueTime: Long, periodCount: Int, isPeriodic: Boolean, initialDelay: Long, flexDuration: Long,
        intervalDuration: Long, nextScheduleTimeOverride: Long,
    ): Long {
        if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
            return if (periodCount == 0) nextScheduleTimeOverride
            else maxOf(nextScheduleTimeOverride, lastEnqueueTime + MIN_PERIODIC_INTERVAL_MILLIS)
        }
        if (isBackedOff) {
            val delay = if (backoffPolicy == BackoffPolicy.LINEAR) backoffDelay * runAttemptCount
            else Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
            return lastEnqueueTime + minOf(delay, MAX_BACKOFF_MILLIS)
        }
        if (isPeriodic) {
            var schedule = if (periodCount == 0) lastEnqueueTime + initialDelay else lastEnqueueTime + intervalDuration
            if (flexDuration != intervalDuration && periodCount == 0) schedule += intervalDuration - flexDuration
            return schedule
        }
        return if (lastEnqueueTime == -1L) Long.MAX_VALUE else lastEnqueueTime + initialDelay
    }
}
