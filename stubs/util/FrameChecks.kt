/* Stand-ins for the frame counts of CameraX's torch and flash 3A checks that ResultMapper 17 and 18 read and drop. */
package util

object TorchCheck {
    const val frameCount = 0
}

object FlashCheck {
    const val frameCount = 0
}
