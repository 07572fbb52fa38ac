/* Stand-in for CameraX's Preconditions.checkState (message first, as the camera code calls it). */
package checks

object Conditions {
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        check(condition) { message }
    }
}
