/* Stand-ins for DivKit's action handler and an overflow menu item's click listener (SingleClickDispatcher 5); nothing is run here. */
package menuactions

interface MenuActionHandler

class MenuOptionClickListener(val host: Any?, val option: Any?, val resolver: Any?, val handler: MenuActionHandler, val order: Int)
