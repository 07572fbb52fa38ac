/*
 * Exposes a number variable as a float animation property. Because it uses the typed base
 * constructor, its mode is 0 and set takes the base float path, not setTypedValue. Get narrows the
 * stored Double to Float.
 */
package ui.animation

import variables.NumberValue

class FloatValueProperty(type: Class<Any>, name: String) : NumberValueProperty(type, name) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val FLOAT_VALUE = FloatValueProperty(Float::class.javaPrimitiveType as Class<Any>, "value")
    }
    override fun setTypedValue(value: Int, target: Any) {
        (target as NumberValue).update(value.toDouble())
    }

    override fun get(target: Any): Any = ((target as NumberValue).currentValue() as Double).toFloat()
}
