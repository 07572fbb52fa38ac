/* Stand-in for CameraX's Logger (androidx.camera.core.Logger): logcat at debug and warning level. */
package logging

import android.util.Log

object Logger {
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun warnWithCause(tag: String, message: String, cause: Throwable?) { Log.w(tag, message, cause) }
}
