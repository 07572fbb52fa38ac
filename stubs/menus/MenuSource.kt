/* Stand-in for DivKit's overflow menu source (SingleClickDispatcher 5): its state, options and action handler. */
package menus

class MenuSource(val state: Any?, val options: Any?, val handler: Any?)
