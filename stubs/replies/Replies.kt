/* Stand-ins for the Flutter engine's BinaryMessenger.BinaryReply (Reply) and an unidentified owner of the handled buffers (BufferOwner). */
package replies

import java.nio.ByteBuffer

fun interface Reply {
    fun reply(reply: ByteBuffer?)
}

class BufferOwner
