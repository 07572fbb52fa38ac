/* Stand-ins for a DivKit overflow menu item (SingleClickDispatcher 5) and its text expression, which resolves to its value. */
package menuoptions

open class MenuLabel(val value: Any?) {
    fun resolve(resolver: Any?): Any? = value
}

class MenuOption(val label: MenuLabel)
