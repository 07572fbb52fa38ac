/*
 * Provides the network log tag and a helper that captures the active network as a NetworkState of
 * connected, validated, metered and not-roaming flags.
 */
package constraints.tracking

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import utils.getActiveNetwork
import utils.getNetworkCapabilities
import utils.hasCapability

object NetworkStateTag {
    val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

    fun getActiveNetworkState(connectivityManager: ConnectivityManager): NetworkState {
        val networkInfo = connectivityManager.activeNetworkInfo
        // No active network info counts as disconnected, and the same null check makes
        // isNotRoaming false below.
        val isConnected = networkInfo != null && networkInfo.isConnected
        var isValidated: Boolean
        try {
            val activeNetwork = getActiveNetwork(connectivityManager)
            val networkCapabilities = getNetworkCapabilities(connectivityManager, activeNetwork)
            isValidated = networkCapabilities != null &&
                hasCapability(networkCapabilities, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } catch (exception: SecurityException) {
            Logger.get().error(TAG, "Unable to validate active network", exception)
            isValidated = false
        }
        // Metered status is read without checking networkInfo, so it is reported even when there
        // is no connection.
        val isMetered = connectivityManager.isActiveNetworkMetered
        val isNotRoaming = networkInfo != null && !networkInfo.isRoaming
        return NetworkState(isConnected, isValidated, isMetered, isNotRoaming)
    }
}
