/*
 * Animates a color variable as an int property: set wraps the int in a ColorHolder before
 * updating, and get unwraps the current holder's value.
 */
package ui.animation

import common.ColorHolder
import variables.ColorValue

object ColorValueProperty : NumberValueProperty() {
    override fun setTypedValue(value: Int, target: Any) {
        (target as ColorValue).update(ColorHolder(value))
    }

    override fun get(target: Any): Any {
        return ((target as ColorValue).currentValue() as ColorHolder).value
    }
}
