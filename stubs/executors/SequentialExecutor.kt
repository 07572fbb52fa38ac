/* Stand-in for CameraX's SequentialExecutor: runs its tasks one at a time, in order, on a delegate executor. */
package executors

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SequentialExecutor(private val delegate: Executor) : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var running = false

    override fun execute(command: Runnable) {
        synchronized(queue) {
            queue.add(command)
            if (running) return
            running = true
        }
        delegate.execute(::drain)
    }

    private fun drain() {
        while (true) {
            val next = synchronized(queue) { queue.poll() ?: run { running = false; null } } ?: return
            next.run()
        }
    }
}
