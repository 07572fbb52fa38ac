/*
 * Holds the prefixed WorkManager log tag for battery charging tracking.
 */
package constraints.tracking

import androidx.work.Logger

object BatteryChargingTag {
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
