/*
 * Stand-ins for an outside renderer (origin unclear) whose events DispatchRunnable kind 2 puts on
 * its bounded queue, and for the event.
 */
package events

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue

class EventDispatcher(capacity: Int) {
    @JvmField val queue: BlockingQueue<Event> = ArrayBlockingQueue(capacity)
}

