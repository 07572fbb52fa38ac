/* Stand-in for an outside library's shared background executor (a cached thread pool). */
package executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object BackgroundExecutors {
    private val executor: Executor by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun background(): Executor = executor
}
