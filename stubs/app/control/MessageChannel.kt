/*
 * Stand-in for Flutter's BasicMessageChannel (renamed): a named channel on a messenger, with its
 * codec and task queue; send() hands the message and its reply to the messenger.
 */
package app.control

import app.messaging.BinaryMessenger

class MessageChannel(
    private val messenger: BinaryMessenger?,
    private val name: String,
    private val codec: Any?,
    private val taskQueue: Any?,
) {
    fun send(message: Any?, reply: Any?) {
        messenger?.send(name, message, reply)
    }
}
