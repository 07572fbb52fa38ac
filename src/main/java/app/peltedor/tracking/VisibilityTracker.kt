package app.peltedor.tracking

import app.peltedor.binding.PropertyObserver

/**
 * Whether the view is on screen: [isVisibleCheck] tells, [check] asks it, and [onBecameVisible]
 * runs each time the view comes into sight.
 */
class VisibilityTracker {
    var isVisibleCheck: (() -> Any)? = null
    var onBecameVisible: (() -> Any?)? = null
    var isVisible: Any? by PropertyObserver(this)

    fun check() {
        isVisible = isVisibleCheck?.invoke() == true
    }
}
