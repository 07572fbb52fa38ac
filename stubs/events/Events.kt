/* Stand-ins for an unidentified outside library's event and its listener. */
package events

open class Event

interface EventListener {
    fun onEvent(event: Event)
}
