/*
 * Stand-ins for AppCompat's menu model and popup helper (MenuBuilder, MenuItemImpl,
 * MenuPopupHelper) as DivKit's overflow menu (SingleClickDispatcher 5) uses them under other
 * names. Nothing is drawn: showPopup only marks the popup as showing.
 */
package popupmenu

import android.content.Context
import android.view.View
import android.widget.PopupWindow

class MenuEntry(val title: CharSequence) {
    var clickListener: Any? = null
}

class PopupMenuModel(val context: Context) {
    var callback: Any? = null
    val items = ArrayList<MenuEntry>()

    fun addItem(group: Int, id: Int, order: Int, title: CharSequence) = MenuEntry(title).also { items.add(it) }
}

class PopupMenuPresenter(val styleAttr: Int, val context: Context, var anchorView: View?, val menu: PopupMenuModel, val overflowOnly: Boolean) {
    var gravity = 0
    var onDismissListener: PopupWindow.OnDismissListener? = null
    private var showing = false

    fun isShowing() = showing

    fun showPopup(x: Int, y: Int, useOffsets: Boolean, showTitle: Boolean) {
        showing = true
    }
}

class PopupDismissHandler(val popupMenu: Any, val kind: Int) : PopupWindow.OnDismissListener {
    override fun onDismiss() {}
}
