/*
 * Stand-in for Google datatransport's SynchronizationGuard (renamed): runs a job as a critical
 * section.
 */
package app.transport.queue

open class SchedulerQueue {
    open fun runGuarded(job: Runnable) = synchronized(this) { job.run() }
}
