/* Stand-in for an unidentified outside library's event handler that handles events in its own coroutine context. */
package handlers

import events.Event
import kotlin.coroutines.CoroutineContext

abstract class AsyncEventHandler(val context: CoroutineContext) {
    abstract suspend fun handle(event: Event)
}
