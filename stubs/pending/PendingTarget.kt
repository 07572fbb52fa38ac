/*
 * Stand-in for a CameraX pending surface request (renamed): resolve() gives the surface config for
 * a camera.
 */
package pending

import camera.CameraHandle

fun interface PendingTarget {
    fun resolve(camera: CameraHandle?, primary: Boolean): Any?
}
