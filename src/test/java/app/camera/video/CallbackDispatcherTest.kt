/*
 * Tests CallbackDispatcher, a consumer whose second constructor argument selects how accept
 * handles the value for the given receiver. A shared fake messenger records every channel and
 * message and replies null at once, so senders that wait on a reply can go on. The cases cover
 * recording events and errors sent to Dart, rotation pushed to camera outputs on the main looper,
 * surface release in the video encoder session, the recorder's output Uri and window layout
 * delivery.
 */
package app.camera.video

import android.os.Looper
import android.view.Surface
import android.graphics.SurfaceTexture
import androidx.window.layout.WindowLayoutInfo
import app.camera.CameraKey
import app.camera.SurfaceToken
import app.camera.encoder.PendingTarget
import app.dispatch.Handler2
import app.dispatch.RotationEvent
import app.dispatch.SurfaceEvent
import app.messaging.VideoRecordEventData
import app.messaging.MessageSender
import app.messaging.MessengerHolder
import app.plugin.FlutterPluginContext
import app.window.WindowListener
import encoder.VideoEncoderSession
import futures.Completer
import messaging.BinaryMessenger
import messaging.Reply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recorder.VideoRecorder

/** The consumers that CameraX, the Flutter camera plugin and the window library call with their events. */
@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    private class Sent(val channel: String, val message: Any?)

    private val sent = ArrayList<Sent>()
    /**
     * Replying synchronously with null lets any sender that chains on the reply finish within
     * accept.
     */
    private val messenger = object : BinaryMessenger {
        override fun send(channel: String, message: Any?, reply: Any?) {
            sent.add(Sent(channel, message))
            (reply as Reply?)?.reply(null)
        }
    }

    @Test
    fun flutterPluginSendsRecordEventsAndTheRecordingError() {
        val plugin = FlutterPluginContext(MessageSender(messenger), MessengerHolder(messenger))
        CallbackDispatcher(plugin, 0).accept(RecordingStarted())
        CallbackDispatcher(plugin, 0).accept(RecordingError(4, null))
        // A started event maps to state 1 and an error event to state 2, in send order.
        assertEquals(listOf(1, 2), sent.filter { it.channel.endsWith("sendVideoRecordingEvent") }
            .map { ((it.message as List<*>)[0] as VideoRecordEventData).state })
        val errors = sent.filter { it.channel == "dev.flutter.pigeon.SystemServicesFlutterApi.onCameraError" }
        // The error code 4 is formatted into the message text sent on the camera error channel.
        assertEquals(listOf(listOf("Error code 4: An error occurred while recording video.")), errors.map { it.message })
    }

    @Test
    fun cameraXRotationReachesEachOutputOnTheMainThread() {
        val plain = PendingTarget()
        val mirrored = PendingTarget()
        val outputs = linkedMapOf(CameraKey(0, false) to plain, CameraKey(0, true) to mirrored)
        // The mirrored output should get the rotation inverted: 90 becomes 270, which is 360 - 90.
        // Its target rotation is expected at -1.
        CallbackDispatcher(outputs, 1).accept(RotationEvent(90))
        // The outputs are updated in a posted task, so the main looper must run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(90, plain.rotation)
        assertEquals(270, mirrored.rotation)
        assertEquals(-1, mirrored.targetRotation)
    }

    @Test
    fun cameraXVideoClosesOnlyItsOwnSurfaceAndKeepsTheOutputUri() {
        val session = VideoEncoderSession(null, null) { it.run() }
        val own = Surface(SurfaceTexture(1))
        val completer = Completer.futureOf { c -> session.releaser = c; null }
        session.activeSurface = own
        val encoder = SurfaceToken()
        session.surfaceToken = encoder
        // A surface that is not the session's active one is ignored. Only its own surface clears
        // it, hands the surface token to the releaser's completer and moves the session to state
        // 5.
        CallbackDispatcher(session, 3).accept(SurfaceEvent(Surface(SurfaceTexture(2))))
        assertSame(own, session.activeSurface)
        CallbackDispatcher(session, 3).accept(SurfaceEvent(own))
        assertNull(session.activeSurface)
        assertSame(encoder, completer.get())
        assertEquals(5, session.state)

        val recorder = VideoRecorder()
        CallbackDispatcher(recorder, 2).accept(android.net.Uri.parse("file:///v.mp4"))
        assertEquals("file:///v.mp4", recorder.outputUri.toString())
    }

    @Test
    fun windowLayoutGoesToTheListeners() {
        val info = WindowLayoutInfo(emptyList())
        val got = ArrayList<Any>()
        CallbackDispatcher(Handler2 { got.add(it) }, 6).accept(info)
        CallbackDispatcher(WindowListener { got.add(it) }, 7).accept(info)
        assertEquals(listOf(info, info), got)
    }
}
