/*
 * Stand-in for WorkManager 2.9's WorkManagerTaskExecutor.taskCoroutineDispatcher: the served
 * 2.7.1 task executor's background executor as a coroutine dispatcher.
 */
package executing

import androidx.work.impl.utils.taskexecutor.TaskExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class WorkTaskExecutor(real: TaskExecutor) {
    val taskCoroutineDispatcher: CoroutineDispatcher = real.backgroundExecutor.asCoroutineDispatcher()
}
