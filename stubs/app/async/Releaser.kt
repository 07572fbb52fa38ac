/*
 * Stand-in for an outside future's completer (as CallbackToFutureAdapter.Completer): complete()
 * sets the future's value, fail() its error.
 */
package app.async

import java.util.concurrent.CompletableFuture

class Releaser {
    @JvmField val future = CompletableFuture<Any?>()

    fun complete(value: Any?) {
        future.complete(value)
    }

    fun fail(error: Throwable) {
        future.completeExceptionally(error)
    }
}
