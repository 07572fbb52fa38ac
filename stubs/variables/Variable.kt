/*
 * Stand-in for the renderer's (DivKit's) story variables under their renamed names (also
 * app.peltedor.model's ValueType names): a named variable holds a value that update() replaces and
 * getValue()/currentValue() read. NumberValue holds a Double, IntegerValue a Long, ColorValue a
 * common.ColorHolder. The ui.animation properties animate them; PeltedorDispatchFunction lists them.
 */
package variables

sealed class Variable(private val name: String, private var value: Any) {
    fun getName() = name

    fun getValue(): Any = value

    fun update(newValue: Any) {
        value = newValue
    }

    fun currentValue(): Any = value
}

class ArrayValue(name: String, value: List<Any?>) : Variable(name, value)
class BooleanValue(name: String, value: Boolean) : Variable(name, value)
class ColorValue(name: String, value: common.ColorHolder) : Variable(name, value)
class DictValue(name: String, value: Map<String, Any?>) : Variable(name, value)
class NumberValue(name: String, value: Double) : Variable(name, value)
class IntegerValue(name: String, value: Long) : Variable(name, value)
class StringValue(name: String, value: String) : Variable(name, value)
class UrlValue(name: String, value: String) : Variable(name, value)
