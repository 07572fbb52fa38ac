/*
 * Drives a controls overlay with a seek bar, a time text and a button, and also acts as a small
 * observable state holder. The internal constructor binds the views: it resets the seek bar, shows
 * the unknown-time text, and wires the button and seek bar to listeners that call back into this
 * instance. show and hide fade the root view, and show also schedules an action 3000 ms later on
 * the main looper. setState, addObserver and unsubscribe share lock, version and notifying, so
 * only one thread delivers notifications at a time, and it loops until no newer version has
 * arrived.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.click.DualClickDispatcher
import app.ui.binding.ControlsBinding
import app.peltedor.localization.Strings
import com.appsamurai.peltedor.R
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import peltedor.player.SeekBarListener
import peltedor.player.PeltedorItemView
import peltedor.player.ViewActionRunnable
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class PlayerControlsView : StateSource {

    private var root: ViewGroup? = null
    private var handler: Handler? = null
    internal var binding: ControlsBinding? = null
    private var itemView: PeltedorItemView? = null

    /**
     * This is the monitor for all state updates. The public constructor creates a fresh object for
     * it, and the binding constructor uses the binding's root view.
     */
    val lock: Any
    lateinit var state: AtomicReference<Any?>
        private set
    /**
     * Incremented on each real state change; after a notification pass, setState compares it to
     * detect changes made in the meantime.
     */
    internal var version = 0
    /**
     * True while one thread delivers notifications; other setState callers only bump version and
     * leave delivery to that thread.
     */
    internal var notifying = false
    /**
     * Maps each listener to its single registration so it can be removed. The set below is
     * copy-on-write, so the notify loop can iterate outside the lock while registrations change.
     */
    private val observers = HashMap<Listener, ListenerRegistration>()
    private val listeners = CopyOnWriteArraySet<ListenerRegistration>()

    constructor(value: Any?) {
        lock = Any()
        state = AtomicReference(value)
    }

    internal constructor(itemView: PeltedorItemView, binding: ControlsBinding) {
        this.itemView = itemView
        lock = binding.root

        root = binding.root
        version = 2
        this.binding = binding
        // Bound to the main looper, so the delayed action from show runs on the UI thread.
        handler = Handler(Looper.getMainLooper())

        val seekBar = binding.seekBar
        seekBar.progress = 0
        // A null time yields the localized unknown-time string, which is then formatted into the
        // initial text.
        val formatTime = formatTime(null)
        val text = itemView.localizationManager.getString(R.string.peltedor_video_time, formatTime)
        binding.timeText.text = text

        binding.button.setOnClickListener(DualClickDispatcher(6, this, itemView))
        seekBar.setOnSeekBarChangeListener(SeekBarListener(itemView, this))
    }

    /**
     * Formats milliseconds as minutes:seconds, with seconds zero-padded and minutes unpadded. For
     * example, 65000 gives 1:05 and 600000 gives 10:00. The null branch needs itemView, which only
     * the internal constructor sets.
     */
    fun formatTime(time: Long?): String {
        return if (time == null) {
            Strings.resolve(itemView!!.localizationManager, R.string.peltedor_video_time_unknown)
        } else {
            val seconds = ((time.toFloat() / 1000) % 60).toInt()
            val minutes = ((time.toFloat() / 1000) / 60).toInt()
            val formattedSeconds = if (seconds < 10) "0$seconds" else "$seconds"
            "$minutes:$formattedSeconds"
        }
    }

    /**
     * Cancels any running fade before starting a 400 ms fade to transparent, so a show in progress
     * is stopped. ViewActionRunnable actions 0 and 1 run at the start and the end.
     */
    fun hide() {
        root!!.run {
            animate().cancel()
            animate().alpha(0F).setDuration(400L)
                .withStartAction(ViewActionRunnable(this@PlayerControlsView, 0))
                .withEndAction(ViewActionRunnable(this@PlayerControlsView, 1))
        }
    }

    fun show() {
        root!!.run {
            animate().cancel()
            animate().alpha(1F).setDuration(400L)
                .withStartAction(ViewActionRunnable(this@PlayerControlsView, 2))
            // Clearing pending callbacks first makes repeated show calls restart the 3000 ms delay
            // instead of stacking delayed actions.
            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed(ViewActionRunnable(this@PlayerControlsView, 4), 3000L)
        }
    }

    /**
     * Not synchronized itself; addObserver and unsubscribe call it under lock. Calls set(false) on
     * the registration's lock before dropping the registration from listeners.
     */
    fun removeObserver(listener: Listener) {
        observers.remove(listener)?.apply {
            lock.set(false)
            listeners.remove(this)
        }
    }

    // Applies a new value to this state.
    fun setState(value: Any?) {
        var notifyVersion: Int
        var iter: Iterator<ListenerRegistration>
        synchronized(lock) {
            // Nothing to notify when the value is unchanged.
            if (state.getAndSet(value) == value) {
                return
            }
            // Bumped inside the lock so the delivering thread can tell that a newer value arrived.
            version++
            notifyVersion = version
            // Another thread is already delivering, and it will see the higher version and run
            // another pass, so this call returns.
            if (notifying) {
                return
            }
            notifying = true
            // The iterator is taken under the lock but used outside it; as a snapshot, it is
            // unaffected by later adds and removes.
            iter = listeners.iterator()
        }

        var done = false
        // Notifies outside the lock, then rechecks. If version changed during the pass, a new pass
        // starts with the latest version: a change from 3 to 4 during a pass makes a second pass
        // notify with 4.
        while (!done) {
            while (iter.hasNext()) {
                iter.next().notify(notifyVersion)
            }
            synchronized(lock) {
                if (version == notifyVersion) {
                    notifying = false
                    done = true
                } else {
                    iter = listeners.iterator()
                    notifyVersion = version
                }
            }
        }
    }

    /**
     * Re-adding a listener first removes its old registration, so each listener has at most one.
     * The initial notify(0) runs after the lock is released.
     */
    override fun addObserver(executor: Executor, listener: Listener) {
        val listenerRegistration: ListenerRegistration
        synchronized(lock) {
            removeObserver(listener)
            listenerRegistration = ListenerRegistration(state, executor, listener)

            observers[listener] = listenerRegistration
            listeners.add(listenerRegistration)
        }

        // Fire the listener immediately with the current state.
        listenerRegistration.notify(0)
    }

    /**
     * An ErrorState value becomes a failed future carrying its error, and any other value,
     * including null, becomes a completed future.
     */
    override fun getResult(): ListenableFuture<Any?> {
        return when (val value = state.get()) {
            is ErrorState -> Futures.immediateFailedFuture(value.error)
            else -> Futures.immediateFuture(value)
        }
    }

    override fun unsubscribe(listener: Listener) {
        synchronized(lock) {
            removeObserver(listener = listener)
        }
    }
}
