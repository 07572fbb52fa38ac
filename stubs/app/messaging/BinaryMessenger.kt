/*
 * Stand-in for Flutter's BinaryMessenger (renamed): sends a message on a named channel, with the
 * reply to call back.
 */
package app.messaging

fun interface BinaryMessenger {
    fun send(channel: String, message: Any?, reply: Any?)
}
