/* Stand-in for CameraX's JpegMetadataCorrector: the device's IncorrectJpegMetadataQuirk, if it has one. */
package quirks

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import app.ui.HandlerList

class JpegQuirkHolder(settings: HandlerList) {
    val quirk = settings.findHandler(IncorrectJpegMetadataQuirk::class.java)
}
