/*
 * Holds the prefixed WorkManager log tag for battery-not-low tracking.
 */
package constraints.tracking

import androidx.work.Logger

object BatteryNotLowTag {
    val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}
