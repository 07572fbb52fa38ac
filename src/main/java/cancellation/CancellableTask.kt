package cancellation

/**
 * A task that can be cancelled, interrupting it if it is running (TaggedRunnable tag 14).
 */
fun interface CancellableTask {
    fun cancel(mayInterruptIfRunning: Boolean)
}
