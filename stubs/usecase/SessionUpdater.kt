/*
 * Stand-in for a CameraX session-config callback (renamed) stored in a use case's config.
 */
package usecase

import app.ui.SurfaceSessionCallback

fun interface SessionUpdater {
    fun apply(surfaceConfig: Any?, callback: SurfaceSessionCallback?)
}
