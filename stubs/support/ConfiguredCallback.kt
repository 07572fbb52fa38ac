/* Stand-in for the Recorder's callback on a configured encoder session (a Guava FutureCallback): keeps the encoder or the failure. */
package support

import com.google.common.util.concurrent.FutureCallback
import encoder.VideoEncoderSession
import recorder.VideoEncoderCallback
import recorder.VideoRecorder

class ConfiguredCallback(private val callback: VideoEncoderCallback, val session: VideoEncoderSession, val flag: Boolean, val kind: Int) :
    FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {
        (callback.recorder as VideoRecorder).videoEncoder = result
    }

    override fun onFailure(t: Throwable) {
        (callback.recorder as VideoRecorder).configureError = t
    }
}
