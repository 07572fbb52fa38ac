/* Stand-in for a Flutter engine helper that prepares a received message buffer for reading (rewinds it). */
package messaging

import java.nio.ByteBuffer

object MessengerHolder {
    @JvmStatic
    fun process(buffer: ByteBuffer) {
        buffer.rewind()
    }
}
