/*
 * Stand-in for WorkManager 2.9's NetworkApi21/NetworkApi23 compat helpers (absent from the
 * served 2.7.1): the active network, its capabilities, and a capability check.
 */
package utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun getActiveNetwork(connectivityManager: ConnectivityManager): Network? = connectivityManager.activeNetwork

fun getNetworkCapabilities(connectivityManager: ConnectivityManager, network: Network?): NetworkCapabilities? =
    connectivityManager.getNetworkCapabilities(network)

fun hasCapability(capabilities: NetworkCapabilities, capability: Int): Boolean = capabilities.hasCapability(capability)
