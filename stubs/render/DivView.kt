/*
 * Stand-in for the renderer's (DivKit's) root view under its renamed name. handleAction records
 * each action with its reason and resolver in [handledActions] (in order) and passes it to
 * [onAction], where the host reacts to it.
 */
package render

import actions.DivAction
import android.content.Context
import android.widget.FrameLayout
import expressions.ExpressionResolver

open class DivView(context: Context) : FrameLayout(context) {
    val handledActions = mutableListOf<Triple<DivAction, String, ExpressionResolver?>>()
    var onAction: (DivAction, String, ExpressionResolver?) -> Unit = { _, _, _ -> }

    fun handleAction(action: DivAction, reason: String, resolver: ExpressionResolver?): Boolean {
        handledActions += Triple(action, reason, resolver)
        onAction(action, reason, resolver)
        return true
    }
}
