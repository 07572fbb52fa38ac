/*
 * Stand-ins for Flutter's BasicMessageChannel.MessageHandler (a decoded message and its reply)
 * and BinaryMessenger.BinaryMessageHandler (MessageHandler: a raw buffer and its reply).
 */
package messaging

import io.sentry.internal.debugmeta.c_2
import java.nio.ByteBuffer

interface BasicMessageHandler {
    fun onMessage(message: Any?, reply: c_2)
}

interface MessageHandler {
    fun queueBuffer(buffer: ByteBuffer, f2: replies.Reply)
}
