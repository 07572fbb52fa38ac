/* Stand-in for CameraX video's AudioSource: its R8-unboxed state (0 CONFIGURED, 1 STARTED, 2 STOPPED...), callback executor and callback. */
package audio

import executors.SequentialExecutor
import io.sentry.internal.debugmeta.c_2

class AudioSource(var state: Int) {
    var callbackExecutor: SequentialExecutor? = null
    var callback: c_2? = null
}
