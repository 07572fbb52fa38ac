/*
 * Holds the prefixed WorkManager log tag for storage-not-low tracking.
 */
package constraints.tracking

import androidx.work.Logger

object StorageNotLowTag {
    val TAG = Logger.tagWithPrefix("StorageNotLowTracker")
}
