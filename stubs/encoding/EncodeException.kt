/* Stand-in for CameraX's ImageUtil.CodecFailedException. */
package encoding

class EncodeException(message: String) : Exception(message)
