package app.peltedor.ui

/**
 * Gets the coordinates of a tap and a double tap; each subclass decides what the controller does
 * with them.
 */
abstract class TapHandler(
    val controller: OverlayController
) {
    abstract fun onTap(clickCoordinates: Pair<Float, Float>)
    abstract fun onDoubleTap(clickCoordinates: Pair<Float, Float>)

    /** A hold hides what is over the story; letting go, or a swipe, shows it again. */
    fun onLongPress() = controller.onOverlayVisibilityChange(false)

    fun onTouchUp() = controller.onOverlayVisibilityChange(true)

    fun onSwipe() = controller.onOverlayVisibilityChange(true)
}
