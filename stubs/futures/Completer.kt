/*
 * Stand-ins for androidx.concurrent's CallbackToFutureAdapter.Completer and Resolver (a future
 * that the resolver's callback completes), backed by Guava's SettableFuture. The callers name
 * set as complete (MultiTypeHolder) and release (the video encoder session's released
 * completer), and setException as fail; Releaser is the same completer.
 */
package futures

import com.google.common.util.concurrent.SettableFuture

class Completer internal constructor(@JvmField val future: SettableFuture<Any?>) {
    fun set(value: Any?): Boolean = future.set(value)

    fun setException(t: Throwable): Boolean = future.setException(t)

    fun complete(value: Any?): Boolean = set(value)

    fun fail(t: Throwable): Boolean = setException(t)

    fun release(value: Any?): Boolean = set(value)

    companion object {
        /** CallbackToFutureAdapter.getFuture: hands the resolver a completer of a new future. */
        @JvmStatic
        fun futureOf(resolver: Resolver): SettableFuture<Any?> {
            val future = SettableFuture.create<Any?>()
            try {
                resolver.attachCompleter(Completer(future))
            } catch (e: Exception) {
                future.setException(e)
            }
            return future
        }
    }
}

typealias Releaser = Completer

fun interface Resolver {
    fun attachCompleter(t: Completer): Any?
}
