/* Stand-in for AppCompat PopupMenu's menu callback, as DivKit's overflow menu (SingleClickDispatcher 5) sets it; it does nothing here. */
package popupwidget

class PopupMenuCallbacks(val popupMenu: Any, val kind: Int)
