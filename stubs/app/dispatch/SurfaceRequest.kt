/* Stand-in for CameraX's SurfaceRequest: serviced once a surface is provided, or cancelled. */
package app.dispatch

class SurfaceRequest {
    private var serviced = false
    var cancelled = false
        private set

    fun isServiced(): Boolean = serviced || cancelled

    fun provideSurface() {
        serviced = true
    }

    fun cancel() {
        cancelled = true
    }
}
