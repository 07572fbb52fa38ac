/*
 * Stand-in for WorkManager's JobListenableFuture under its obfuscated name: b is the settable
 * future a coroutine job's completion settles.
 */
package androidx.work

import futures.ResultFuture

class m_2 {
    @JvmField val b = ResultFuture()
}
