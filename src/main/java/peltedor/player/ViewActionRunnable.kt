/*
 * Applies one UI change to a PlayerControlsView, chosen by type: setting its version, hiding or
 * showing its lock view, or calling hide. Any type not matched also calls hide.
 */
package peltedor.player

import android.view.View
import android.view.ViewGroup
import app.ui.PlayerControlsView

internal class ViewActionRunnable(
    val holder: PlayerControlsView,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> holder.version = 1
            1 -> (holder.lock as ViewGroup).visibility = View.GONE
            2 -> {
                holder.version = 2
                (holder.lock as ViewGroup).visibility = View.VISIBLE
            }
            3 -> holder.hide()
            else -> holder.hide()
        }
    }
}
