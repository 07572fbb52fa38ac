/*
 * Stand-ins for the Flutter engine's method-channel types (obfuscated names): MethodCall ([o_2]:
 * a the method, b the arguments), MethodChannel.Result ([q_2]) and MethodCallHandler ([p_2]).
 */
package Jb

class o_2(@JvmField val a: String?, @JvmField val b: Any?)

interface q_2 {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}

interface p_2 {
    fun onMethodCall(call: o_2, result: q_2)
}
