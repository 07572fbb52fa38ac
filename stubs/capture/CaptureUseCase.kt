/* Stand-in for CameraX's ImageCapture: its flash mode, the flash mode locked while a capture runs, and applying the flash mode. */
package capture

import java.util.concurrent.atomic.AtomicReference

open class CaptureUseCase(var flashMode: Int) {
    val lockedFlashMode = AtomicReference<Int?>(null)
    var applied = 0

    open fun applyFlashMode() {
        applied++
    }
}
