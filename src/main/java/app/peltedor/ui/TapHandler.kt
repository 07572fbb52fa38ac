package app.peltedor.ui

/**
 * Gets the coordinates of a press and a release; each subclass decides what the controller does
 * with them.
 */
abstract class TapHandler(
    val controller: OverlayController
) {
    abstract fun onPress(clickCoordinates: Pair<Float, Float>)
    abstract fun onRelease(clickCoordinates: Pair<Float, Float>)
}
