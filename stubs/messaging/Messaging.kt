/*
 * Stand-ins for the Flutter engine's messaging: BinaryMessenger (one send on a named channel; the
 * message passes as the object the codec was given, since no Dart side decodes it here), its
 * reply callback (BasicMessageChannel.Reply) and the camera plugin's pigeon codec.
 */
package messaging

interface Reply {
    fun reply(t: Any?)
}



/** The camera plugin's pigeon message codec; messages pass through as they are. */
class CameraProviderRequest
