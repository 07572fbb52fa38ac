/*
 * Stand-in for WorkManager's WorkerWrapper under the names DispatchRunnable kind 12 uses: the
 * worker's result future, its spec, the result it records and finish, which here marks it done.
 */
package work

import androidx.work.ListenableWorker
import futures.ResultFuture

class WorkerJob(@JvmField val spec: Spec) {
    @JvmField val resultFuture = ResultFuture()
    @JvmField var result: ListenableWorker.Result? = null
    @JvmField var finished = false

    fun finish() {
        finished = true
    }

    /** WorkSpec: the worker's class name. */
    class Spec(@JvmField val workerClassName: String)

    companion object {
        @JvmField val TAG = "WM-WorkerWrapper"
    }
}
