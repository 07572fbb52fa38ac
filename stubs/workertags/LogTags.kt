/*
 * Stand-in for ConstraintTrackingWorker's log tag, made by the served WorkManager Logger.
 */
package workertags

object LogTags {
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
