/*
 * Stand-in for WorkManager 2.9's WorkConstraintsTracker.areAllConstraintsMet: whether a work
 * spec's constraints hold now, read from the served 2.7.1 trackers' current states.
 */
package controllers

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec

class ConstraintController(private val trackers: Trackers) {
    fun areAllConstraintsMet(workSpec: WorkSpec): Boolean {
        val c = workSpec.constraints
        val net = trackers.networkStateTracker.initialState
        val networkMet = when (c.requiredNetworkType) {
            NetworkType.CONNECTED -> net.isConnected && (Build.VERSION.SDK_INT < 26 || net.isValidated)
            NetworkType.UNMETERED, NetworkType.TEMPORARILY_UNMETERED -> net.isConnected && !net.isMetered
            // Unlike WorkManager, which checks only connectivity for NOT_ROAMING below API 24 and
            // METERED below API 26, this stub checks roaming and metering at every API level.
            NetworkType.NOT_ROAMING -> net.isConnected && net.isNotRoaming
            NetworkType.METERED -> net.isConnected && net.isMetered
            else -> true
        }
        return networkMet && (!c.requiresCharging() || trackers.batteryChargingTracker.initialState) &&
            (!c.requiresBatteryNotLow() || trackers.batteryNotLowTracker.initialState) &&
            (!c.requiresStorageNotLow() || trackers.storageNotLowTracker.initialState)
    }
}
