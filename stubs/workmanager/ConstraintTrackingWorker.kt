/*
 * Stand-in for WorkManager's ConstraintTrackingWorker as the code reads it, by fields (future,
 * lock, delegate, areConstraintsUnmet, workerParameters) and a factory member (a) that the served
 * 2.7.1 class keeps private or names otherwise. A ListenableWorker that runs its start-work body
 * (app.tasks.TaggedRunnable tag 1) on its background executor and hears of unmet constraints
 * through 2.7.1's WorkConstraintsCallback.
 */
package workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.constraints.WorkConstraintsCallback
import androidx.work.impl.utils.futures.SettableFuture
import app.tasks.TaggedRunnable
import com.google.common.util.concurrent.ListenableFuture
import futures.Cancelled

class ConstraintTrackingWorker(context: Context, @JvmField val workerParameters: WorkerParameters) :
    ListenableWorker(context, workerParameters), WorkConstraintsCallback {
    @JvmField val lock = Any()
    @Volatile @JvmField var areConstraintsUnmet = false
    @JvmField val future = ResultFuture()
    @JvmField var delegate: ListenableWorker? = null

    override fun startWork(): ListenableFuture<Result> {
        backgroundExecutor.execute(TaggedRunnable(this, 1))
        return future
    }

    override fun onStopped() {
        delegate?.takeIf { !it.isStopped }?.stop()
    }

    override fun getWorkerFactory(): Factory = Factory(super.getWorkerFactory())

    override fun onAllConstraintsMet(workSpecIds: List<String>) {}

    override fun onAllConstraintsNotMet(workSpecIds: List<String>) {
        synchronized(lock) { areConstraintsUnmet = true }
    }

    /** The worker factory, whose `a` is createWorkerWithDefaultFallback. */
    class Factory(private val real: WorkerFactory) : WorkerFactory() {
        override fun createWorker(context: Context, name: String, params: WorkerParameters) = real.createWorker(context, name, params)

        fun a(context: Context, name: String, params: WorkerParameters): ListenableWorker? =
            real.createWorkerWithDefaultFallback(context, name, params)
    }

    /** WorkManager's SettableFuture, with `value` read as AbstractFuture's: a Cancelled once cancelled. */
    class ResultFuture(private val real: SettableFuture<Result> = SettableFuture.create()) : ListenableFuture<Result> by real {
        val value: Any?
            get() = when {
                real.isCancelled -> Cancelled()
                real.isDone -> runCatching { real.get() }.getOrElse { it }
                else -> null
            }

        fun set(result: Result) = real.set(result)

        fun setFuture(inner: ListenableFuture<out Result>) = real.setFuture(inner)
    }
}
