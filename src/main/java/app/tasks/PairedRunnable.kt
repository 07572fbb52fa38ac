package app.tasks

import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture
import workmanager.ConstraintTrackingWorker

/**
 * Runs a deferred action on [first] and [second]; [tag] selects which. Tag 2 (the only one in
 * use) settles a constraint-tracking worker's result from its delegate's future: Retry if the
 * constraints became unmet meanwhile, else the delegate's own result, under the worker's lock.
 */
class PairedRunnable(private val tag: Int, private val first: Any, private val second: Any) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val c = first as ConstraintTrackingWorker
        synchronized(c.lock) {
            if (c.areConstraintsUnmet) c.future.set(ListenableWorker.Result.retry())
            else c.future.setFuture(second as ListenableFuture<ListenableWorker.Result>)
        }
    }
}
