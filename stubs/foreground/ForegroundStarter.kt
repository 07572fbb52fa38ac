/*
 * Stand-ins for WorkManager's WorkForegroundRunnable (ForegroundStarter) and WorkForegroundUpdater
 * (ForegroundUpdater, with the task ForegroundUpdateTask it runs) under the names DispatchRunnable
 * kind 16 uses. The system notification isn't shown here: the update task completes its future.
 */
package foreground

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.ForegroundInfo
import futures.ResultFuture
import java.util.UUID
import java.util.concurrent.Executor

class ForegroundStarter(
    @JvmField val context: Context,
    @JvmField val worker: ListenableWorker,
    @JvmField val spec: work.WorkerJob.Spec,
    @JvmField val updater: ForegroundUpdater,
) {
    @JvmField val future = ResultFuture()

    companion object {
        @JvmField val TAG = "WM-WorkForegroundRunnab"
    }
}

class ForegroundUpdater(@JvmField val taskExecutor: Executor)

class ForegroundUpdateTask(
    private val updater: ForegroundUpdater,
    private val future: ResultFuture,
    private val id: UUID,
    private val info: ForegroundInfo,
    private val context: Context,
) : Runnable {
    override fun run() {
        future.set(null)
    }
}
