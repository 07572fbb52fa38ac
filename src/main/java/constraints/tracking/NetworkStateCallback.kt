/*
 * Relays ConnectivityManager callbacks to a NetworkStateTracker: each capability change or network
 * loss is logged, and then the tracker receives a freshly computed NetworkState.
 */
package constraints.tracking

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.work.Logger

class NetworkStateCallback(val tracker: NetworkStateTracker) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        Logger.get().debug(NetworkStateTag.TAG, "Network capabilities changed: $capabilities")
        // The network argument is ignored, because the state is read from the active network,
        // which may not be the network this callback reports.
        tracker.setState(NetworkStateTag.getActiveNetworkState(tracker.connectivityManager))
    }

    override fun onLost(network: Network) {
        Logger.get().debug(NetworkStateTag.TAG, "Network connection lost")
        tracker.setState(NetworkStateTag.getActiveNetworkState(tracker.connectivityManager))
    }
}
