/*
 * Stand-in for Flutter's MethodChannel.Result (renamed): its error reply.
 */
package app.logging

fun interface ErrorSink {
    fun error(code: String, message: String?, details: Any?)
}
