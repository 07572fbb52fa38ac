/*
 * Stand-in for the Flutter engine's MethodChannel (an obfuscated name), through which the push
 * connector and the stories plugin call their Dart side; the engine isn't here, so invokeMethod
 * only records the call in [sent]. [handler] runs the Dart side's calls (setMethodCallHandler).
 */
package Jb

open class MethodChannelHandler {
    val sent = ArrayList<Pair<String, Any?>>()

    var handler: p_2? = null
        private set

    open fun invokeMethod(method: String, arguments: Any?, callback: Any?) {
        sent += method to arguments
    }

    fun setMethodCallHandler(handler: p_2?) {
        this.handler = handler
    }
}
