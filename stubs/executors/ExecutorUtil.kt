/* Stand-in for Glide's Executors (an obfuscated name): DIRECT runs each task on the calling thread. */
package executors

import java.util.concurrent.Executor

object ExecutorUtil {
    @JvmField val DIRECT = Executor { it.run() }
}
