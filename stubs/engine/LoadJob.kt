/*
 * Stand-ins for Glide's EngineJob internals (package-private in the served Glide) under the
 * names DispatchRunnable kind 5 uses: LoadJob the job, CallbackList its registered callbacks,
 * CallbackEntry one callback with its executor (equal by callback), LoadedResource its
 * EngineResource (acquire counts holders), ResourceCallbackException Glide's CallbackException.
 */
package engine

import com.bumptech.glide.load.DataSource
import request.ResourceRequest
import java.util.concurrent.Executor

class LoadJob(@JvmField val resource: LoadedResource, @JvmField val dataSource: DataSource) {
    @JvmField val callbacks = CallbackList()
    @JvmField var pending = 0

    @Synchronized
    fun removeCallback(callback: ResourceRequest) {
        callbacks.entries.remove(CallbackEntry(callback, Executor { it.run() }))
    }

    @Synchronized
    fun decrementPending() {
        pending--
    }
}

class CallbackList {
    @JvmField val entries: MutableList<CallbackEntry> = ArrayList()
}

class CallbackEntry(@JvmField val callback: ResourceRequest, @JvmField val executor: Executor) {
    override fun equals(other: Any?) = other is CallbackEntry && other.callback == callback
    override fun hashCode() = callback.hashCode()
}

class LoadedResource(@JvmField val value: Any) {
    @JvmField var acquired = 0

    @Synchronized
    fun acquire() {
        acquired++
    }
}

class ResourceCallbackException(cause: Throwable) : RuntimeException("Exception thrown by callback", cause)
