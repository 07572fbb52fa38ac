/*
 * Stand-ins for CameraX's SurfaceEdge (PendingTarget: updateTransformation stores the rotation
 * and target rotation it is given) and the main-thread runnable that calls it (ScheduledAction).
 */
package app.camera.encoder

class PendingTarget {
    @JvmField var rotation = 0
    @JvmField var targetRotation = 0

    fun updateTransformation(rotation: Int, targetRotation: Int) {
        this.rotation = rotation
        this.targetRotation = targetRotation
    }
}

class ScheduledAction(private val target: PendingTarget, private val rotation: Int, private val targetRotation: Int) : Runnable {
    override fun run() = target.updateTransformation(rotation, targetRotation)
}
