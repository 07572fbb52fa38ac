/* Stand-in for CameraX camera2's AeModes helper: the preferred AE mode when the camera has it, else ON (1) when available, else OFF (0). */
package control

object AeModes {
    @JvmStatic
    fun resolveAeMode(availableModes: IntArray?, preferred: Int): Int = when {
        availableModes == null -> 0
        preferred in availableModes -> preferred
        1 in availableModes -> 1
        else -> 0
    }
}
