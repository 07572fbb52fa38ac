/* Stand-in for the Flutter engine's reply to a method call (an obfuscated MethodChannel.Result): it keeps the answer given. */
package Ib

open class i_2 : Jb.q_2 {
    @JvmField var answer: Any? = null

    override fun success(result: Any?) { answer = result }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = listOf(errorCode, errorMessage, errorDetails) }

    override fun notImplemented() { answer = NOT_IMPLEMENTED }

    companion object {
        @JvmField val NOT_IMPLEMENTED = Any()
    }
}
