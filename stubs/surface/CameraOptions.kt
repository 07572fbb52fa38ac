/* Stand-in for a CameraX default option value that ResultMapper 1 reads and drops. */
package surface

class CameraOption

object CameraOptions {
    @JvmField val DEFAULT = CameraOption()
}
