/* Stand-in for the pigeon-generated wrapError: an error reply of class name, text and cause with stack trace. */
package errors

import android.util.Log

object ErrorWrapper {
    @JvmStatic
    fun wrap(exception: Throwable): ArrayList<Any?> = arrayListOf(
        exception.javaClass.simpleName, exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
    )
}
