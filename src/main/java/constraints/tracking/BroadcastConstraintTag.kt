/*
 * Holds the prefixed WorkManager log tag for broadcast receiver constraint tracking.
 */
package constraints.tracking

import androidx.work.Logger

object BroadcastConstraintTag {
    val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
