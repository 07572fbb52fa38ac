/*
 * Stand-in for a CameraX use case (renamed): the camera it is bound to, its surface config, and
 * the reset it announces (app.dispatch.TaskRunnable opcode 4).
 */
package usecase

import camera.CameraHandle

open class CaptureUseCase(private val camera: CameraHandle?) {
    @JvmField var surfaceConfig: Any? = null

    fun boundCamera(): CameraHandle? = camera

    open fun notifyReset() {}
}
