/*
 * Holds the shared state and callbacks that tap handlers and overlay code read and call.
 * actionHandler picks how taps map to actions. The lateinit lambdas must be assigned before any
 * handler calls them, or Kotlin throws UninitializedPropertyAccessException. The nullable
 * callbacks may stay unset.
 */
package app.peltedor.ui

import app.peltedor.model.PeltedorItem
import app.peltedor.touch.TouchCallbacks
import common.ChangeObserver
import state.OverlayState

class OverlayController {
    /**
     * Writes pass through the ChangeObserver delegate, which is given this controller and 6.
     */
    var peltedorItem: PeltedorItem? by ChangeObserver(this, 6)
    lateinit var actionHandler: TapHandler
    var touchCallbacks: TouchCallbacks? = null
    var overlayState: OverlayState? = null
    lateinit var onNextClick: (Boolean) -> Unit
    lateinit var onPreviousClick: () -> Unit
    lateinit var isLayoutDirectionLtr: () -> Boolean
    lateinit var onOverlayVisibilityChange: (Boolean) -> Unit
    lateinit var onSeek: (Long) -> Unit
    lateinit var onControlsVisibilityToggle: () -> Unit
    /**
     * The page's height and width; tap handlers use half of the width as the split point.
     */
    var viewSize: Pair<Int, Int> = Pair(0, 0)

    var stateHolder: (() -> Any)? = null
    var analytics: (() -> Any)? = null

    var onClose: (() -> Unit)? = null
    var onPause: (() -> Unit)? = null
    var onResume: (() -> Unit)? = null

    var onStoryChange: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onHoldChange: ((isHolding: Boolean) -> Unit)? = null
    var onProgress: ((occurrence: Int) -> Unit)? = null
}
