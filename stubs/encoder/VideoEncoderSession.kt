/*
 * Stand-in for CameraX's VideoEncoderSession: the encoder of one surface request. state is the
 * R8-unboxed VideoEncoderState (1 NOT_INITIALIZED, 2 INITIALIZING, 3 PENDING_RELEASE, 4 READY,
 * 5 RELEASED); releaser is its released completer and surfaceToken its encoder.
 */
package encoder

import android.view.Surface
import java.util.concurrent.Executor

class VideoEncoderSession(val encoderFactory: Any?, @JvmField var sequentialExecutor: Any?, val executor: Executor) {
    @JvmField var state = 1
    @JvmField var surfaceRequest: Any? = null
    @JvmField var activeSurface: Surface? = null
    @JvmField var releaser: Any? = null
    var readyCompleter: Any? = null
    @JvmField var surfaceToken: Any? = null
    var readyFuture: Any? = null
    var releaseFuture: Any? = null

    fun terminate() {
        state = 5
    }
}
