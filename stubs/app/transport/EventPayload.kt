/*
 * Stand-in for Google datatransport's EventInternal (renamed): an event to send.
 */
package app.transport

open class EventPayload
