package app.peltedor.ui

class InstantTapHandler(controller: OverlayController) : TapHandler(controller) {
    // Taps on the first half go back in LTR and forward in RTL; the second half is mirrored.
    override fun onTap(clickCoordinates: Pair<Float, Float>) {
        // The threshold uses integer division, so a viewSize.second of 1081 gives 540. While
        // viewSize is (0, 0), no non-negative coordinate is below it, so every tap goes to the
        // second half.
        if (clickCoordinates.second < controller.viewSize.second / 2) {
            if (controller.isLayoutDirectionLtr()) {
                controller.onPreviousClick()
            } else {
                controller.onNextClick(true)
            }
        } else {
            if (controller.isLayoutDirectionLtr()) {
                controller.onNextClick(true)
            } else {
                controller.onPreviousClick()
            }
        }
    }
    /**
     * A release is sorted exactly like a press, and calls the controller again.
     */
    override fun onDoubleTap(clickCoordinates: Pair<Float, Float>) {
        if (clickCoordinates.second < controller.viewSize.second / 2) {
            if (controller.isLayoutDirectionLtr()) {
                controller.onPreviousClick()
            } else {
                controller.onNextClick(true)
            }
        } else {
            if (controller.isLayoutDirectionLtr()) {
                controller.onNextClick(true)
            } else {
                controller.onPreviousClick()
            }
        }
    }
}
