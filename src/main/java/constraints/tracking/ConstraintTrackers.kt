/*
 * Creates every constraint tracker at construction, all sharing one application context and one
 * task executor. The three BroadcastReceiverTracker instances differ only in the integer passed
 * last, and the network tracker is a separate class.
 */
package constraints.tracking

import android.content.Context
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.constraints.trackers.ConstraintTracker

class ConstraintTrackers(
    context: Context,
    taskExecutor: TaskExecutor
) {
    val batteryChargingTracker: ConstraintTracker<*>
    val batteryNotLowTracker: BroadcastReceiverTracker
    val networkStateTracker: ConstraintTracker<*>
    val storageNotLowTracker: ConstraintTracker<*>

    init {
        // The application context lives as long as the process, so trackers holding it do not keep
        // a short-lived caller context alive.
        val appContext = context.applicationContext

        batteryChargingTracker = BroadcastReceiverTracker(
            appContext,
            taskExecutor,
            0
        )
        batteryNotLowTracker = BroadcastReceiverTracker(
            appContext,
            taskExecutor,
            1
        )
        networkStateTracker = NetworkStateTracker(appContext, taskExecutor)
        storageNotLowTracker = BroadcastReceiverTracker(
            appContext,
            taskExecutor,
            2
        )
    }
}
