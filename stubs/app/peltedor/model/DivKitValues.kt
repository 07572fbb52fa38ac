/*
 * Stand-in for DivKit's variables, view, error log and main-thread guard (a renderer of another
 * library, bundled under renamed names): only what PeltedorDispatchFunction's DivKit cases call.
 */
package app.peltedor.model

import android.os.Handler
import android.os.Looper

sealed class ValueType(private val name: String, private val value: Any?) {
    fun getName() = name

    fun getValue() = value
}

class ArrayValue(name: String, value: List<Any?>) : ValueType(name, value)
class BooleanValue(name: String, value: Boolean) : ValueType(name, value)
class ColorValue(name: String, value: Int) : ValueType(name, value)
class DictValue(name: String, value: Map<String, Any?>) : ValueType(name, value)
class NumberValue(name: String, value: Double) : ValueType(name, value)
class IntegerValue(name: String, value: Long) : ValueType(name, value)
class StringValue(name: String, value: String) : ValueType(name, value)
class UrlValue(name: String, value: String) : ValueType(name, value)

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
