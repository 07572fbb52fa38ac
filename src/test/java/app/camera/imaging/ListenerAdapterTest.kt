/*
 * Drives ListenerAdapter through its kinds with small targets: kind 0 seeks in a FLAC stream and
 * scores codecs, the Flutter host-API kinds answer messages and keep an instance registry, kinds 8
 * and 20 reply to key events and finish calls, and kinds 1 and 2 read camera images. The Flutter
 * test's steps share one registry, so later assertions rest on earlier messages.
 */
package app.camera.imaging

import androidx.media3.common.b_2
import app.camera.video.CallbackHolder
import app.camera.video.CallbackPair
import app.camera.video.ControlApi
import app.camera.video.Finishable
import app.camera.video.CameraHostApi
import app.camera.video.InstanceRegistry
import app.camera.video.RegistryApi
import app.camera.video.RegistryOwner
import app.dispatch.FlagValue
import app.dispatch.FrameTracker
import capture.CaptureNode
import capture.CaptureRequest
import capture.ImageHandle
import capture.PlaneProxy
import codec.CodecInfo
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import geometry.Dimensions
import io.sentry.internal.debugmeta.c_2
import keys.KeyResponseHandler
import messaging.BinaryMessenger
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import channels.PendingKeyEvent

/** ListenerAdapter called as ExoPlayer, the Flutter camera plugin and embedding, and CameraX call it. */
@RunWith(RobolectricTestRunner::class)
class ListenerAdapterTest {
    /**
     * Wraps the arguments in one list, as a message carries them, and returns the list the adapter
     * replied with.
     */
    private fun reply(kind: Int, target: Any?, vararg args: Any?): List<*> {
        val reply = c_2()
        ListenerAdapter(target, kind).onMessage(arrayListOf(*args), reply)
        return reply.replied as List<*>
    }

    @Test
    fun exoPlayerFlacSeekAndCodecScore() {
        // A 44,100 Hz stream of 441,000 samples, ten seconds long.
        val flac = FlacStreamMetadata(4096, 4096, 0, 0, 44_100, 2, 16, 441_000, arrayListOf(), arrayListOf())
        val seek = ListenerAdapter(flac, 0)
        // 2.5 s times 44,100 gives sample 110,250; 60 s would give 2,646,000, past the end, so it
        // is held to the last sample, 440,999.
        assertEquals(110_250L, seek.toTargetTime(2_500_000))
        assertEquals(440_999L, seek.toTargetTime(60_000_000))
        val joc = b_2("audio/eac3-joc")
        assertEquals(1, ListenerAdapter(joc, 0).getScore(CodecInfo("audio/eac3", setOf("audio/eac3-joc"))))
        assertEquals(0, ListenerAdapter(joc, 0).getScore(CodecInfo("audio/ac3", setOf("audio/eac3-joc"))))
    }

    @Test
    fun flutterCameraHostApisAnswerEachMessageOnce() {
        val registry = InstanceRegistry()
        val calls = ArrayList<Any?>()
        val controls = object : ControlApi, RegistryApi {
            override val entries = HashMap<Long, Any?>()
            override val registry = registry
            override fun configure(identifier: Long?, options: Map<Any?, *>?) { calls.add(options) }
            override fun setOptions(identifier: Long?, first: Int, second: Int) { calls.add(listOf(first, second)) }
            override fun submit(identifier: Long?, values: List<*>?, flag: Boolean?) { calls.add(flag) }
        }
        // A successful message replies with a one-element list holding its result, null for these.
        assertEquals(listOf(null), reply(17, c_2(BinaryMessenger { _, _, _ -> }, registry), 3))
        assertEquals(listOf(null), reply(18, controls, 4, 640L, 480))
        assertEquals(Dimensions(640, 480), controls.entries[4L])
        // A failed call replies with the exception's class name first; here the null width fails.
        assertEquals("NullPointerException", reply(18, controls, 5, null, 480)[0])
        reply(22, controls, 1, 2, null)
        // Only one call reached the callbacks, so message 18 stored its size in entries without
        // them.
        assertEquals(listOf(listOf(3, 0)), calls)
        controls.entries[6L] = FlagValue(true)
        assertEquals(listOf(true), reply(24, controls, 6))
        reply(99, CameraHostApi(null, registry), 7)
        // Identifier 3 is the one message 17 carried, and 7 the one message 99 carried.
        assertEquals(CallbackPair::class.java, registry.strongInstances[3L]!!.javaClass)
        assertEquals(CallbackHolder::class.java, registry.strongInstances[7L]!!.javaClass)
        reply(26, controls, 7)
        assertEquals(false, registry.strongInstances.containsKey(7L))
        // Message 25, through a nested adapter over the registry's owner, empties all three of the
        // registry's maps.
        reply(25, ListenerAdapter(RegistryOwner(registry), 0))
        assertEquals(0, registry.instancesById.size + registry.idsByInstance.size + registry.strongInstances.size)
    }

    @Test
    fun flutterKeyEventAndFinishReplies() {
        val answers = ArrayList<Boolean>()
        val event = PendingKeyEvent(KeyResponseHandler { answers.add(it) })
        // The JSON's handled flag is passed on; a null reply counts as not handled.
        ListenerAdapter(event, 8).reply(JSONObject("{\"handled\":true}"))
        ListenerAdapter(event, 8).reply(null)
        assertEquals(listOf(true, false), answers)
        var finished = 0
        ListenerAdapter(Finishable { finished++ }, 20).reply(null)
        assertEquals(1, finished)
    }

    @Test
    fun cameraXImageReadersAndRequestCompleter() {
        val tracker = object : FrameTracker() {}
        // The frame is counted even though the reader yields no image.
        ListenerAdapter(tracker, 2).onImageAvailable { null }
        assertEquals(1, tracker.frameCount)
        val node = CaptureNode()
        val image = object : ImageHandle {
            override val format = 0
            override val width = 0
            override val height = 0
            override fun planes() = emptyArray<PlaneProxy>()
            override fun close() {}
        }
        // Before a request is set the image is kept; once request 9 is set, a null image and a
        // throwing reader each record a failure under that id.
        ListenerAdapter(node, 1).onImageAvailable { image }
        node.request = CaptureRequest(9)
        ListenerAdapter(node, 1).onImageAvailable { null }
        ListenerAdapter(node, 1).onImageAvailable { throw IllegalStateException("closed") }
        assertSame(image, node.images.single())
        assertEquals(listOf(9, 9), node.failures.map { it.requestId })
        // The completer exists as soon as the listener is made, and setting it completes the
        // future.
        val listener = RequestCompleteListener()
        listener.completer!!.set("done")
        assertEquals("done", listener.future.get())
    }
}
