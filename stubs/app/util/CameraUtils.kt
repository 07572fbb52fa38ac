/*
 * Stand-in for CameraX's TransformUtils.within360 (Rotations.normalize).
 */
package app.util

object Rotations {
    @JvmStatic
    fun normalize(degrees: Int): Int = (degrees % 360 + 360) % 360
}
