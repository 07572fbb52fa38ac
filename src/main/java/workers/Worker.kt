package workers

/**
 * A worker that is shut down after use (TaggedRunnable tag 17).
 */
fun interface Worker {
    fun shutdown()
}
