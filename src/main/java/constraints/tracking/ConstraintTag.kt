/*
 * Holds the prefixed WorkManager log tag for generic constraint tracking.
 */
package constraints.tracking

import androidx.work.Logger

object ConstraintTag {
    val TAG: String = Logger.tagWithPrefix("ConstraintTracker")
}
