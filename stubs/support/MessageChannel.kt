/* Stand-in for Flutter's BasicMessageChannel: sends a message on its channel through the messenger. */
package support

import messaging.BinaryMessenger
import messaging.CameraProviderRequest
import messaging.Reply

class MessageChannel(
    private val messenger: BinaryMessenger?, private val name: String, private val codec: CameraProviderRequest?, private val taskQueue: Any?,
) {
    fun send(message: Any?, reply: Reply?) {
        messenger!!.send(name, message, reply)
    }
}
