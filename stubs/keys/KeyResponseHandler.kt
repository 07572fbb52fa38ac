/* Stand-in for the Flutter embedding's KeyEventChannel.EventResponseHandler. */
package keys

fun interface KeyResponseHandler {
    fun onResponse(isEventHandled: Boolean)
}
