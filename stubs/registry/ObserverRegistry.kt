/* Stand-in for CameraX's observer map of the encoder: dispatch hands an event to the observer of one entry. */
package registry

import encoder.EncoderEvent
import encoder.EncoderObserver

class ObserverRegistry {
    fun dispatch(event: EncoderEvent?, entry: MutableMap.MutableEntry<Any?, Any?>?) {
        (entry!!.key as EncoderObserver).onEvent(event)
    }
}
