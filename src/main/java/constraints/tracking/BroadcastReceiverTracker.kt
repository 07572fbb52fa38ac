/*
 * Feeds WorkManager a Boolean constraint from system broadcasts. The base tracker takes its
 * starting value from getInitialState, registers for the actions in getIntentFilter, and passes
 * each broadcast to onBroadcastReceive, which sets the state. One [kind] value drives the tag, the
 * filter and the reading, so the three stay in step.
 */
package constraints.tracking

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import androidx.work.Logger
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * WorkManager's broadcast-driven constraint trackers in one class, chosen by [kind]:
 * 0 battery charging, 1 battery not low, 2 storage not low. Each reads its state from the sticky
 * broadcast at start and from the broadcasts it registers for afterwards.
 */
class BroadcastReceiverTracker(
    context: Context,
    taskExecutor: TaskExecutor,
    private val kind: Int
) : BroadcastReceiverConstraintTracker<Boolean>(context, taskExecutor) {

    private val tag: String
        get() = when (kind) {
            0 -> BatteryChargingTag.TAG
            1 -> BatteryNotLowTag.TAG
            else -> StorageNotLowTag.TAG
        }

    override fun getInitialState(): Boolean? {
        if (kind == 2) {
            // A null receiver registers nothing and only returns the latest sticky broadcast that
            // matches the storage filter. If there is none, storage counts as not low.
            val intent = mAppContext.registerReceiver(null, intentFilter)
            if (intent?.action == null) return true
            return when (intent.action) {
                Intent.ACTION_DEVICE_STORAGE_OK -> true
                Intent.ACTION_DEVICE_STORAGE_LOW -> false
                else -> null
            }
        }
        // Both battery kinds read the sticky ACTION_BATTERY_CHANGED intent, which carries the
        // status, plug, level and scale extras.
        val intent = mAppContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (intent == null) {
            Logger.get().error(tag, "getInitialState - null intent received")
            return null
        }
        if (kind == 0) {
            // From API 23 a FULL battery also counts as charging; before that, any non-zero plug
            // type does.
            if (Build.VERSION.SDK_INT >= 23) {
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            }
            return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
        }
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // True when the status is unknown. Otherwise level 16 of scale 100 gives 0.16, which is
        // not low, while level 15 gives 0.15, which is low.
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level / scale.toFloat() > 0.15f
    }

    override fun getIntentFilter(): IntentFilter = IntentFilter().apply {
        when (kind) {
            // Uses the same API 23 split as getInitialState, so the initial value and later
            // updates come from matching sources.
            0 -> if (Build.VERSION.SDK_INT >= 23) {
                addAction(BatteryManager.ACTION_CHARGING)
                addAction(BatteryManager.ACTION_DISCHARGING)
            } else {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
            }
            1 -> {
                addAction(Intent.ACTION_BATTERY_OKAY)
                addAction(Intent.ACTION_BATTERY_LOW)
            }
            else -> {
                addAction(Intent.ACTION_DEVICE_STORAGE_OK)
                addAction(Intent.ACTION_DEVICE_STORAGE_LOW)
            }
        }
    }

    override fun onBroadcastReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        Logger.get().debug(tag, "Received $action")
        // Each action maps to a value whatever the kind, so only the registered filter keeps out
        // another kind's actions. Unlisted actions leave the state as it was.
        when (action) {
            BatteryManager.ACTION_CHARGING, Intent.ACTION_POWER_CONNECTED,
            Intent.ACTION_BATTERY_OKAY, Intent.ACTION_DEVICE_STORAGE_OK -> setState(true)
            BatteryManager.ACTION_DISCHARGING, Intent.ACTION_POWER_DISCONNECTED,
            Intent.ACTION_BATTERY_LOW, Intent.ACTION_DEVICE_STORAGE_LOW -> setState(false)
        }
    }
}
