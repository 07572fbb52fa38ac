/*
 * Stand-in for Google datatransport's DefaultScheduler (renamed): its backends by name, its
 * critical-section guard and its logger (app.dispatch.TaggedRunnable tag 19).
 */
package app.transport

import java.util.logging.Logger

class EventScheduler(@JvmField val backendRegistry: Map<String, Any>, @JvmField val guard: Any) {
    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger("TransportRuntime")
    }
}
