/* Stand-in for the Flutter camera plugin's pigeon Result: one success value or one error. */
package app.camera.video

interface PendingResultCallback {
    fun success(result: Any?)

    fun error(error: Throwable)
}
