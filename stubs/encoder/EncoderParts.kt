/*
 * Stand-ins for CameraX video's encoder pieces: whether the encoder has started (EncoderControl),
 * an encoder state event and its observer, and the encoder factory the session creates its
 * encoder with.
 */
package encoder

import java.util.concurrent.Executor

class EncoderControl(var started: Boolean)

class EncoderEvent(val state: Int)

fun interface EncoderObserver {
    fun onEvent(event: EncoderEvent?)
}

fun interface EncoderFactory {
    fun create(executor: Executor, spec: Any?, profile: Any?): Any
}
