/*
 * Stand-ins for the video encoder session's configure callback (DispatchCallback, a Guava
 * FutureCallback: a failure terminates the session) and R8's unboxed VideoEncoderState names
 * (StateNames, by 1-based value).
 */
package helpers

import com.google.common.util.concurrent.FutureCallback
import encoder.VideoEncoderSession

class DispatchCallback(private val session: VideoEncoderSession, val kind: Int) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {}

    override fun onFailure(t: Throwable) {
        session.terminate()
    }
}

object StateNames {
    private val names = listOf("NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED")

    @JvmStatic
    fun nameOf(state: Int): String = names.getOrElse(state - 1) { "null" }
}
