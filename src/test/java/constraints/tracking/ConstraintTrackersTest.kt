/*
 * Builds ConstraintTrackers on a single-thread task executor and follows one or two trackers per
 * test, recording every value they report. Broadcasts are sent through the application context,
 * and the main looper is idled so that receivers run before the lists are checked. The first value
 * in each list is the state read when the listener is added, and each later value comes from an
 * event.
 */
package constraints.tracking

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Looper
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * WorkManager's constraint trackers, followed as its constraints tracker follows them.
 */
@RunWith(RobolectricTestRunner::class)
class ConstraintTrackersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val trackers = ConstraintTrackers(context, WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()))

    @Suppress("UNCHECKED_CAST")
    private fun follow(tracker: ConstraintTracker<*>): List<Any?> =
        mutableListOf<Any?>().also { seen -> (tracker as ConstraintTracker<Any?>).addListener { seen += it } }

    private fun send(vararg actions: String) {
        actions.forEach { context.sendBroadcast(Intent(it)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun batteryTrackersReadTheBatteryStatusThenItsBroadcasts() {
        // A sticky ACTION_BATTERY_CHANGED is in place before following starts, so the first
        // readings come from it: charging gives true, and level 10 of scale 100 makes not-low
        // start as false.
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        val charging = follow(trackers.batteryChargingTracker)
        val notLow = follow(trackers.batteryNotLowTracker)
        // DISCHARGING turns charging to false and BATTERY_OKAY turns not-low to true, adding one
        // new value to each list.
        send(BatteryManager.ACTION_DISCHARGING, Intent.ACTION_BATTERY_OKAY)
        assertEquals(listOf(true, false), charging)
        assertEquals(listOf(false, true), notLow)
    }

    @Test
    fun storageIsNotLowUntilItsLowBroadcast() {
        // With no storage broadcast yet, the tracker starts at true, meaning not low.
        val notLow = follow(trackers.storageNotLowTracker)
        send(Intent.ACTION_DEVICE_STORAGE_LOW)
        assertEquals(listOf(true, false), notLow)
    }

    @Test
    fun networkStateIsReadAgainOnEachNetworkCallback() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The validated capability is set on the active network before following, so the first
        // state reports validated.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val states = follow(trackers.networkStateTracker)
        val network = manager.activeNetwork!!
        // The active network info is swapped for a disconnected wifi one and onLost then goes to
        // every registered callback, so the tracker reads the new info again and reports it as a
        // second state.
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, false)
        )
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's default network is a connected mobile one, so metered; the wifi one is not.
        assertEquals(listOf(NetworkState(true, true, true, true), NetworkState(false, false, false, true)), states)
    }
}
