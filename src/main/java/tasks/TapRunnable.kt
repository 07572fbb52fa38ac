package tasks

import app.peltedor.ui.InstantTapHandler
import app.peltedor.ui.OverlayController

/** A long video's single tap, run once no second tap came: it moves like any other tap. */
internal class TapRunnable(val tag: Int, val clickCoordinates: Pair<Float, Float>, val controller: OverlayController) : Runnable {
    override fun run() = InstantTapHandler(controller).onPress(clickCoordinates)
}
