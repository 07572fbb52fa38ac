package constraints.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * WorkManager's network state tracker: from API 24 it follows the default network through a
 * [NetworkStateCallback], which re-reads the state on every change; below that the served
 * tracker's connectivity broadcast does the same.
 */
class NetworkStateTracker(
    context: Context,
    taskExecutor: TaskExecutor
) : androidx.work.impl.constraints.trackers.NetworkStateTracker(context, taskExecutor) {

    val connectivityManager: ConnectivityManager =
        mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = NetworkStateCallback(this)

    override fun getInitialState(): NetworkState = NetworkStateTag.getActiveNetworkState(connectivityManager)

    override fun startTracking() {
        if (Build.VERSION.SDK_INT < 24) return super.startTracking()
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (exception: RuntimeException) {
            // IllegalArgumentException or SecurityException
            Logger.get().error(NetworkStateTag.TAG, "Received exception while registering network callback", exception)
        }
    }

    override fun stopTracking() {
        if (Build.VERSION.SDK_INT < 24) return super.stopTracking()
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (exception: RuntimeException) {
            Logger.get().error(NetworkStateTag.TAG, "Received exception while unregistering network callback", exception)
        }
    }
}
