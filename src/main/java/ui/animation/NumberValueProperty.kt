/*
 * Base for android.util.Property adapters that let animators read and write variable values. The
 * typed constructor gives mode 0: set converts any Number to float, logs it and writes it to a
 * NumberValue as a double. The no-argument constructor declares an int property named "value",
 * gives mode 1, and routes set through setTypedValue.
 */
package ui.animation

import android.util.Log
import android.util.Property
import variables.NumberValue
import variables.Variable

abstract class NumberValueProperty : Property<Any, Any> {

    // 0: float values go straight to a number variable; 1: int values go through setTypedValue.
    @JvmField
    val mode: Int

    constructor(type: Class<Any>, name: String) : super(type, name) {
        mode = 0
    }

    @Suppress("UNCHECKED_CAST")
    constructor() : super(Int::class.javaPrimitiveType as Class<Any>, "value") {
        mode = 1
    }

    abstract fun setTypedValue(value: Int, target: Any)

    /**
     * Set is final, so subclasses change writes only through setTypedValue, which mode 0 never
     * calls. In mode 1, toInt truncates toward zero, so 2.7 reaches setTypedValue as 2.
     */
    final override fun set(target: Any, value: Any) {
        when (mode) {
            0 -> {
                val floatValue = (value as Number).toFloat()
                val variable: Variable = target as NumberValue
                Log.i("NumberValueProperty", "set variable value: $floatValue")
                variable.update(floatValue.toDouble())
            }
            else -> setTypedValue((value as Number).toInt(), target)
        }
    }
}
