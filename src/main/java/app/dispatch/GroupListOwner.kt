package app.dispatch

/**
 * Holds the group-list callback that waits for the scheduled dispatch (TaggedRunnable tag 5),
 * which takes it under [lock] and hands it on once.
 */
class GroupListOwner {
    @JvmField val lock = Any()
    @JvmField var scheduledTask: Runnable? = null
    @JvmField var pendingCallback: Runnable? = null

    fun dispatch(callback: Runnable) = callback.run()
}
