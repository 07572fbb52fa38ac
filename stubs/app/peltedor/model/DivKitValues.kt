/*
 * Stand-in for DivKit's variables (those of stubs/variables, under these names too), view, error
 * log and main-thread guard (a renderer of another library, bundled under renamed names): only
 * what PeltedorDispatchFunction's DivKit cases call.
 */
package app.peltedor.model

import android.os.Handler
import android.os.Looper

typealias ValueType = variables.Variable
typealias ArrayValue = variables.ArrayValue
typealias BooleanValue = variables.BooleanValue
typealias ColorValue = variables.ColorValue
typealias DictValue = variables.DictValue
typealias NumberValue = variables.NumberValue
typealias IntegerValue = variables.IntegerValue
typealias StringValue = variables.StringValue
typealias UrlValue = variables.UrlValue

/** One row of the variables list: the variable's name, its type and its value as text. */
data class VariableItem(val typeName: String, val name: String, val type: String, val value: String)

/** Shows the variables list; submitList keeps the rows and then runs the commit callback. */
class VariableBinder {
    class Adapter {
        var items: List<VariableItem> = emptyList()

        fun submitList(list: List<VariableItem>, commitCallback: Runnable) {
            items = list
            commitCallback.run()
        }
    }

    val adapter = Adapter()
}

fun interface ErrorReporter {
    fun onError(error: Throwable)
}

/** A rendered view: its expression resolver, and the errors logged against it. */
class DivView {
    val errors = mutableListOf<Throwable>()

    fun getExpressionResolver(): Any = this
}

object DivErrors {
    fun logError(view: DivView, error: Throwable) {
        view.errors += error
    }
}

object MainThreadGuard {
    val handler = Handler(Looper.getMainLooper())

    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
}
