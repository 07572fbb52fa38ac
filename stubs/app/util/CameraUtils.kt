/*
 * Stand-ins for CameraX's TransformUtils.within360 (Rotations.normalize) and the video encoder
 * session's released completer (Releaser: release sets its value once).
 */
package app.util

object Rotations {
    @JvmStatic
    fun normalize(degrees: Int): Int = (degrees % 360 + 360) % 360
}

class Releaser {
    var released: Any? = null
        private set

    fun release(value: Any?) {
        released = value
    }
}
