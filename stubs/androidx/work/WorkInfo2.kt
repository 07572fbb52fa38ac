/*
 * Stand-ins for WorkManager 2.9's WorkInfo (A_2), Data (h_2) and WorkInfo.PeriodicityInfo (z_2)
 * under the obfuscated names ResultMapper's WorkSpec-to-WorkInfo mapping uses; the served
 * work-runtime 2.7.1 has neither their constructors nor the periodicity type.
 */
package androidx.work

import java.util.UUID

class A_2(
    val id: UUID, val state: Int, val tags: Set<String>, val outputData: Any?, val progress: h_2,
    val runAttemptCount: Int, val generation: Int, val constraints: Any?, val initialDelayMillis: Long,
    val periodicityInfo: z_2?, val nextScheduleTimeMillis: Long, val stopReason: Int,
)

class h_2(val values: Map<String, Any?>) {
    companion object {
        /** Data.EMPTY. */
        @JvmField val c = h_2(emptyMap())
    }
}

class z_2(val repeatIntervalMillis: Long, val flexIntervalMillis: Long)
