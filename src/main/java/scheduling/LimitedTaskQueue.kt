package scheduling

import app.concurrent.DispatchRunnable
import coroutines.TaskDispatcher
import java.util.ArrayDeque

/**
 * Runs tasks on [dispatcher] with at most [parallelism] workers at a time; each worker
 * (DispatchRunnable kind 4) takes the queued tasks in order.
 */
class LimitedTaskQueue(@JvmField val dispatcher: TaskDispatcher, private val parallelism: Int) {
    private val queue = ArrayDeque<Runnable>()
    private var runningWorkers = 0

    fun dispatch(block: Runnable) {
        val first = synchronized(this) {
            queue.addLast(block)
            if (runningWorkers >= parallelism) return
            runningWorkers++
            queue.pollFirst()
        }
        dispatcher.dispatch(this, DispatchRunnable(4, first, this))
    }

    /** The next task, or null when the queue is empty, which ends the asking worker. */
    fun obtainNextTask(): Runnable? = synchronized(this) {
        queue.pollFirst() ?: run {
            runningWorkers--
            null
        }
    }
}
