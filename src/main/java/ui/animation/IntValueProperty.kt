/*
 * Exposes an integer variable as an int animation property: set widens to Long, and get narrows
 * the stored Long to Int.
 */
package ui.animation

import variables.IntegerValue

object IntValueProperty : NumberValueProperty() {
    override fun setTypedValue(value: Int, target: Any) {
        (target as IntegerValue).update(value.toLong())
    }

    override fun get(target: Any): Any = ((target as IntegerValue).currentValue() as Long).toInt()
}
