/*
 * Stand-in for Google datatransport's TransportBackend (renamed): decorates an event before it is
 * stored.
 */
package app.transport.batch

import app.transport.EventPayload

fun interface BatchingBackend {
    fun decorate(event: EventPayload): EventPayload
}
