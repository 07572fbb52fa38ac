/* Stand-in for the suspend lambda that hands one event to an AsyncEventHandler (its fields as the lambda class holds them). */
package jobs

import events.Event
import handlers.AsyncEventHandler
import kotlin.coroutines.Continuation

class EventJob(val event: Event, val handler: AsyncEventHandler, val continuation: Continuation<*>?, val arity: Int) {
    suspend fun run() = handler.handle(event)
}
