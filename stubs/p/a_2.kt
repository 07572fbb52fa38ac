/*
 * Stand-in for an obfuscated outside class like androidx.arch.core's ArchTaskExecutor: I() is its
 * instance, c its delegate and c.d the delegate's background (disk I/O) pool. c.d hands each task
 * on to the served ArchTaskExecutor's disk I/O pool.
 */
package p

import androidx.arch.core.executor.ArchTaskExecutor
import java.util.concurrent.Executor

class a_2 private constructor() {
    @JvmField val c = Delegate()

    class Delegate {
        @JvmField val d = Executor { ArchTaskExecutor.getInstance().executeOnDiskIO(it) }
    }

    companion object {
        private val instance = a_2()

        @JvmStatic
        fun I() = instance
    }
}
