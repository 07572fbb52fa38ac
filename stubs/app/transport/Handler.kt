/*
 * Stand-in for Google datatransport's TransportScheduleCallback (renamed): told once an event is
 * scheduled, with the error when it could not be.
 */
package app.transport

fun interface Handler {
    fun onSchedule(error: Exception?)
}
