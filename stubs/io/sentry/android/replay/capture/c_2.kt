/* Stand-in for sentry-android-replay's capture strategy (obfuscated name): the current segment. */
package io.sentry.android.replay.capture

import java.util.Date

class c_2 {
    private var segmentId = 0
    @JvmField var segmentTimestamp: Date? = null

    fun j() = segmentId

    fun l(id: Int) {
        segmentId = id
    }

    fun n(date: Date) {
        segmentTimestamp = date
    }
}
