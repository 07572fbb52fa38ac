/*
 * Stand-in for Okio's internal path helpers that MediaHelper calls: SLASH is the separator as
 * bytes, and toPath reads the buffer as a path, as Okio's String.toPath(normalize) does.
 */
package pathing

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.Path
import okio.Path.Companion.toPath

object PathSupport {
    @JvmField
    val SLASH: ByteString = "/".encodeUtf8()

    @JvmStatic
    fun toPath(buffer: Buffer, normalize: Boolean): Path = buffer.readUtf8().toPath(normalize)
}
