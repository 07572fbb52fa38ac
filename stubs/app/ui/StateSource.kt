/*
 * Stand-ins for CameraX's observable state (camera-core, which no reachable registry serves), as
 * PlayerControlsView, which holds such a state, uses them: StateSource for Observable, Listener
 * for its Observer, ListenerRegistration for the state's observer wrapper and ErrorState for its
 * error wrapper.
 */
package app.ui

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

interface StateSource {
    fun addObserver(executor: Executor, listener: Listener)

    /** The current value, or its error. */
    fun getResult(): ListenableFuture<Any?>

    fun unsubscribe(listener: Listener)
}

interface Listener {
    fun onNewData(value: Any?)

    fun onError(error: Throwable)
}

/** A state value that stands for an error. */
class ErrorState(val error: Throwable)

/**
 * One listener's registration: notify(version) has the executor hand the listener the state's
 * value, once per newer version and only when the value changed since the last one it got.
 */
class ListenerRegistration(
    private val state: AtomicReference<Any?>,
    private val executor: Executor,
    private val listener: Listener,
) {
    /** The registration's active flag (PlayerControlsView.removeObserver clears it by this name). */
    val lock = AtomicBoolean(true)
    private var signalled = -1
    private var delivered: Any? = NOTHING

    fun notify(version: Int) {
        synchronized(this) {
            if (!lock.get() || version <= signalled) return
            signalled = version
        }
        executor.execute {
            val value = state.get()
            if (lock.get() && value != delivered) {
                delivered = value
                if (value is ErrorState) listener.onError(value.error) else listener.onNewData(value)
            }
        }
    }

    private companion object {
        /** What a registration has delivered before its first value. */
        val NOTHING = Any()
    }
}
