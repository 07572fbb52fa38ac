/*
 * Stand-in for the Flutter engine's MethodChannel (an obfuscated name), through which the push
 * connector calls its Dart side; the engine isn't here, so invokeMethod does nothing.
 */
package Jb

open class MethodChannelHandler {
    open fun invokeMethod(method: String, arguments: Any?, callback: Any?) {}
}
