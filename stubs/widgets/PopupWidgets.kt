/*
 * Stand-ins for DivKit's overflow menu pieces that SingleClickDispatcher 5 builds: the popup menu
 * (AppCompat's PopupMenu: context, anchor, menu, presenter) and the view's menu holder
 * (ControlsBinding, its menuSource). The renderer is not available; they only hold their parts.
 */
package widgets

import android.content.Context
import android.view.View

class AnchoredPopupMenu {
    var context: Context? = null
    var anchor: View? = null
    var menu: Any? = null
    var presenter: Any? = null
}

open class ControlsBinding(@JvmField var menuSource: Any? = null)
