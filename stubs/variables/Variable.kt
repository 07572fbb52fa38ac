/*
 * Stand-in for the renderer's (DivKit's) story variables under their renamed names: a variable
 * holds a value that update() replaces and currentValue() reads. NumberValue holds a Double,
 * IntegerValue a Long, ColorValue a common.ColorHolder. The ui.animation properties animate them.
 */
package variables

open class Variable(private var value: Any) {
    fun update(newValue: Any) {
        value = newValue
    }

    fun currentValue(): Any = value
}

class NumberValue(value: Double) : Variable(value)

class IntegerValue(value: Long) : Variable(value)

class ColorValue(value: common.ColorHolder) : Variable(value)
