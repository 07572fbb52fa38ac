/*
 * Stand-in for Google datatransport's critical section (renamed) that stores a scheduled event and
 * schedules its upload (tag 4); there is no event store here, so it does nothing.
 */
package app.jobs

class TaggedJob(
    @JvmField val tag: Int,
    @JvmField val scheduler: Any?,
    @JvmField val context: Any?,
    @JvmField val event: Any?,
) : Runnable {
    override fun run() {}
}
