/*
 * Runs the two runnables directly on a SymeVikReceiver whose b is replaced by a recorder, and
 * checks which channel method each call reaches. The integer given last picks the method, and the
 * map is passed through as the arguments.
 */
package app.symevik

import Jb.MethodChannelHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.symevik.flutter.connector.SymeVikReceiver

/** The push connector's messages and events, posted by its receiver, reach the Dart side's channel. */
class PushConnectorTest {
    @Test
    fun messagesAndEventsReachTheReceiversChannel() {
        val calls = ArrayList<Pair<String, Any?>>()
        val receiver = SymeVikReceiver().apply {
            b = object : MethodChannelHandler() {
                override fun invokeMethod(method: String, arguments: Any?, callback: Any?) { calls.add(method to arguments) }
            }
        }
        val endpoint = mapOf("endpoint" to "https://push.example/1")
        val message = mapOf("message" to "hi")
        // Codes 0 and 1 give onNewEndpoint and onMessage here, and onUnregistered and
        // onRegistrationFailed for SymeVikEventRunnable.
        EndpointMessageRunnable(receiver, endpoint, 0).run()
        EndpointMessageRunnable(receiver, message, 1).run()
        SymeVikEventRunnable(receiver, endpoint, 0).run()
        SymeVikEventRunnable(receiver, message, 1).run()
        assertEquals(listOf("onNewEndpoint" to endpoint, "onMessage" to message, "onUnregistered" to endpoint,
            "onRegistrationFailed" to message), calls)
    }
}
