/*
 * Stand-in for an obfuscated outside executor chosen by kind; kind 4, the only one used, runs each
 * task at once on the calling thread (WorkManager's SynchronousExecutor).
 */
package executors

import java.util.concurrent.Executor

class Listener(private val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
