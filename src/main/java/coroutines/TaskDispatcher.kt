package coroutines

import scheduling.LimitedTaskQueue

/** The dispatcher a LimitedTaskQueue runs its workers on. */
interface TaskDispatcher {
    /** Whether a worker should hand its next task back to the dispatcher instead of running it. */
    fun isDispatchNeeded(): Boolean

    fun dispatch(queue: LimitedTaskQueue, block: Runnable)
}
