/*
 * Stand-in for WorkManager 2.9's WorkConstraintsTracker.listen: follows one work spec's
 * constraints until the returned job is cancelled, through the served 2.7.1
 * WorkConstraintsTracker, which reports to the worker's WorkConstraintsCallback.
 */
package tracking

import androidx.work.impl.model.WorkSpec
import controllers.ConstraintController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import workmanager.ConstraintTrackingWorker

object WorkConstraintsTracker {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun listen(controller: ConstraintController, workSpec: WorkSpec, dispatcher: CoroutineDispatcher, worker: ConstraintTrackingWorker): Job =
        CoroutineScope(dispatcher).launch(start = CoroutineStart.UNDISPATCHED) {
            val tracker = androidx.work.impl.constraints.WorkConstraintsTracker(worker.applicationContext, worker.taskExecutor, worker)
            tracker.replace(listOf(workSpec))
            try {
                awaitCancellation()
            } finally {
                tracker.reset()
            }
        }
}
