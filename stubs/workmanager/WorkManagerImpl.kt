/*
 * Stand-in for WorkManager 2.9's WorkManagerImpl as ConstraintTrackingWorker's start-work body
 * reads it (its database, constraint trackers and coroutine task executor): a thin class that
 * hands on to the served 2.7.1 WorkManagerImpl.
 */
package workmanager

import android.content.Context
import androidx.work.impl.WorkDatabase
import androidx.work.impl.constraints.trackers.Trackers
import executing.WorkTaskExecutor

class WorkManagerImpl private constructor(private val real: androidx.work.impl.WorkManagerImpl) {
    val workDatabase: WorkDatabase get() = real.workDatabase
    val workTaskExecutor = WorkTaskExecutor(real.workTaskExecutor)
    val trackers: Trackers get() = Trackers.getInstance(real.applicationContext, real.workTaskExecutor)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = WorkManagerImpl(androidx.work.impl.WorkManagerImpl.getInstance(context))
    }
}
