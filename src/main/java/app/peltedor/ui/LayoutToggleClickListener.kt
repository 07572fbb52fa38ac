/*
 * Click handler for one of two controls on a story group. In left-to-right layouts branch 0 hides
 * the controls and the other branch shows them; right-to-left layouts reverse this.
 */
package app.peltedor.ui

import android.view.View
import android.widget.RelativeLayout

class LayoutToggleClickListener(
    private val layout: RelativeLayout,
    private val group: StoryGroupPresenter,
    private val switchId: Int,
) : View.OnClickListener {

    // the two actions swap sides in right-to-left layouts
    override fun onClick(view: View?): Unit {
        when (switchId) {
            0 -> {
                val c = layout
                val d = group
                if (c.isLayoutDirectionLtr()) {
                    d.hideControls()
                } else {
                    // Showing goes through setControlsVisible(true), while hiding uses the
                    // separate hideControls call.
                    d.setControlsVisible(true)
                }

            }
            else -> {
                val c = layout
                val d = group
                if (c.isLayoutDirectionLtr()) {
                    d.setControlsVisible(true)
                } else {
                    d.hideControls()
                }

            }
        }
    }
}
