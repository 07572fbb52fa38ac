/*
 * Stand-ins for the Flutter camera plugin's pigeon APIs that CallbackDispatcher 0 sends on:
 * VideoRecordEventData (state 1 started, 2 finalized), the
 * VideoRecordingEventFlutterApi (MessageSender) and the holder of the SystemServicesFlutterApi's
 * messenger (MessengerHolder).
 */
package app.messaging

import messaging.BinaryMessenger
import messaging.CameraProviderRequest
import messaging.Reply
import support.MessageChannel

class VideoRecordEventData {
    @JvmField var state = 0
}

class MessageSender(private val messenger: BinaryMessenger) {
    fun send(settings: VideoRecordEventData, reply: Reply) {
        MessageChannel(messenger, "dev.flutter.pigeon.VideoRecordingEventFlutterApi.sendVideoRecordingEvent", CameraProviderRequest(), null)
            .send(arrayListOf<Any?>(settings), ResultCallback(reply, 4))
    }
}

class MessengerHolder(@JvmField val messenger: BinaryMessenger)
