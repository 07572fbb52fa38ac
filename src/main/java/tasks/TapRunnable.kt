package tasks

import app.peltedor.ui.OverlayController

/** A long video's single tap, run once no second tap came: it shows or hides the video's controls. */
internal class TapRunnable(val tag: Int, val clickCoordinates: Pair<Float, Float>, val controller: OverlayController) : Runnable {
    override fun run() = controller.onControlsVisibilityToggle()
}
