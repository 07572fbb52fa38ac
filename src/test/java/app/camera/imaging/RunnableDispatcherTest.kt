/*
 * Exercises RunnableDispatcher, whose first constructor argument picks which deferred body run()
 * executes on the remaining arguments. The story view cases use a real view in a Robolectric
 * activity, whose feed is served by a local ApiServer started for each test instance. The listener
 * records each data source, and loading waits until one arrives. The other cases build the
 * receiver directly, run the dispatcher once or twice and assert on the receiver's recorded state.
 * They cover recording, audio, the camera provider handoff and app initialization.
 */
package app.camera.imaging

import app.peltedor.adapter.StoryAdapter
import app.peltedor.adapter.StoryAdapterEntry
import android.app.Activity
import android.view.View
import app.camera.video.InstanceRegistry
import app.camera.video.PendingResultCallback
import app.dispatch.SurfaceRequest
import app.peltedor.binding.PeltedorView
import audio.AudioSource
import cameras.CameraProvider
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.StoryGroup
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.Futures
import core.PigeonInitializeAppResponse
import encoder.EncoderFactory
import firebase.FirebaseApp
import groups.GroupState
import groups.PeltedorGroupController
import groups.PeltedorGroupEvent
import groups.PeltedorGroupOwner
import holders.StoryItemHolder
import host.ProviderHostApi
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import messaging.BinaryMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import peltedor.core.SelectionState
import peltedor.core.StoryGroupEvents
import recorder.VideoEncoderCallback
import recorder.VideoRecorder
import server.ApiServer
import testing.idleUntil
import java.io.File

/** RunnableDispatcher's own cases and those CameraX, the Flutter camera plugin and FlutterFire post. */
@RunWith(RobolectricTestRunner::class)
class RunnableDispatcherTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server serves the directory holding the feed resource and points the endpoints at
     * itself. It is stopped after each test by stop.
     */
    private val server = ApiServer(File(javaClass.getResource("/feed/stories.json")!!.toURI()).parentFile!!).start().also { it.pointEndpointsHere() }
    private val sources = ArrayList<PeltedorDataSource>()

    @After
    fun stop() = server.stop()

    /** A view in an activity, loading the "stories" feed once [pending] is set. */
    private fun loadedView(pending: PeltedorView.PendingStory? = null) = Robolectric.buildActivity(Activity::class.java).setup().get().let { activity ->
        PeltedorView(activity).also { activity.setContentView(it) }
    }.apply {
        // Every load appends its data source. The wait below depends on this list, and tests
        // assert against it.
        peltedorListener = object : PeltedorListener {
            override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) {
                sources.add(dataSource)
            }
        }
        // The pending story is in place before the init that starts loading. The first test
        // expects it to be cleared afterwards.
        pendingEvent = pending
        peltedorInit = PeltedorInit("stories")
        // Blocks until the listener has recorded a data source, so callers always get a loaded
        // view.
        idleUntil { sources.isNotEmpty() }
    }

    /**
     * Reduces the opened group to its id and the paired second value, such as "11" to 2, so it
     * compares as one pair.
     */
    private val PeltedorView.opened get() = openedGroup?.let { it.first.groupId to it.second }

    @Test
    fun loadingTellsTheListenerThenOpensThePendingStory() {
        val view = loadedView(PeltedorView.PendingStory("11", "s3", null))
        assertEquals(listOf(PeltedorDataSource.API), sources)
        // The pending story "s3" should leave group "11" open with 2 as the paired value.
        assertEquals("11" to 2, view.opened)
        assertNull(view.pendingEvent)
    }

    @Test
    fun theViewerOpensItsSelectedGroupWithDefaultsUnlessTheViewIsReleased() {
        val view = loadedView()
        view.openStory("11", null, null)
        val player = view.player!!
        // With the view live, kind 2 opens the player's selected group, and the paired value
        // follows the last argument, 1.
        RunnableDispatcher(2, view, player, 1).run()
        assertEquals("11" to 1, view.opened)
        view.isReleased = true
        // Once isReleased is set, kind 2 must change nothing. The pair stays at 1 even though 2 is
        // passed.
        RunnableDispatcher(2, view, player, 2).run()
        assertEquals("11" to 1, view.opened)
    }

    @Test
    fun anEventIsSentWithItsExtraFields() {
        val sent = ArrayList<Pair<SelectionState, JsonObject?>>()
        // Kind 4 hands the state and the extra JSON object unchanged to the events sender.
        RunnableDispatcher(4, StoryGroupEvents(context, { e, p -> sent.add(e to p) }), SelectionState.Dismissed, JsonObject(mapOf("k" to JsonPrimitive("v")))).run()
        assertEquals(listOf(SelectionState.Dismissed to JsonObject(mapOf("k" to JsonPrimitive("v")))), sent)
    }

    @Test
    fun groupDetailsAreCachedByPositionAndTheStateRefreshed() {
        var refreshed = 0
        val controller = PeltedorGroupController(GroupState { refreshed++ })
        val owner = PeltedorGroupOwner(PeltedorGroupOwner.Holder(controller))
        // Kind 5 runs twice. The first event caches its details under position 3; the second has
        // null details, so the cache keeps only 3. The group id moves to "g3", and each run
        // refreshes the state once, giving 2.
        RunnableDispatcher(5, owner, "g2", PeltedorGroupEvent("details", 3)).run()
        RunnableDispatcher(5, owner, "g3", PeltedorGroupEvent(null, 4)).run()
        assertEquals("g3", controller.groupId)
        assertEquals(mapOf(3 to "details"), controller.state.layout.cache.groupDetails)
        assertTrue(controller.state.dirty)
        assertEquals(2, refreshed)
    }

    @Test
    fun aStoryEntryIsBoundAtItsPosition() {
        val holder = StoryItemHolder(View(context))
        // Kind 9 binds the entry's position 7 and its payload to the holder through the adapter.
        RunnableDispatcher(9, StoryAdapterEntry(7, "story"), StoryAdapter(), holder).run()
        assertEquals(7 to "story", holder.boundPosition to holder.payload)
    }

    @Test
    fun cameraXRecorderReplacesAnUnservicedRequestAndConfiguresTheEncoder() {
        val recorder = VideoRecorder(EncoderFactory { _, _, _ -> "encoder" })
        val first = SurfaceRequest()
        // The first request is never serviced, so the second kind 25 call cancels it. Each call
        // still configures, which gives 2 configurations.
        RunnableDispatcher(25, recorder, first, null).run()
        RunnableDispatcher(25, recorder, SurfaceRequest(), null).run()
        assertTrue(first.cancelled)
        assertEquals(2, recorder.configured.size)

        val request = SurfaceRequest()
        val old = recorder.encoderSession
        // Kind 26 replaces the encoder session with a new one, uses the factory's value as the
        // encoder and services the new request. The new session is expected in state 4.
        RunnableDispatcher(26, VideoEncoderCallback(recorder), request, null).run()
        assertTrue(recorder.encoderSession !== old)
        assertEquals(4, recorder.encoderSession.state)
        assertEquals("encoder", recorder.videoEncoder)
        assertTrue(request.isServiced())
    }

    @Test
    fun cameraXAudioSourceTakesItsCallbackOnlyBeforeItStarts() {
        val configured = AudioSource(1)
        val callback = io.sentry.internal.debugmeta.c_2()
        // Kind -1 stores the callback on an AudioSource built with 1. One built with 2 is expected
        // to fail an assertion instead.
        RunnableDispatcher(-1, configured, null, callback).run()
        assertSame(callback, configured.callback)
        assertThrows(AssertionError::class.java) { RunnableDispatcher(-1, AudioSource(2), null, callback).run() }
    }

    @Test
    fun flutterCameraPluginHandsTheProviderToDartOnce() {
        val sent = ArrayList<Pair<String, Any?>>()
        val host = ProviderHostApi(BinaryMessenger { channel, message, _ -> sent.add(channel to message) }, InstanceRegistry())
        val provider = CameraProvider()
        val answers = ArrayList<Any?>()
        val callbacks = object : PendingResultCallback {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(error: Throwable) { answers.add(error) }
        }
        // Running kind 19 twice must message Dart only once. Both runs still answer the callback
        // with the same value 65536 that was sent.
        repeat(2) { RunnableDispatcher(19, host, Futures.immediateFuture<Any?>(provider), callbacks).run() }
        assertEquals(listOf("dev.flutter.pigeon.ProcessCameraProviderFlutterApi.create" to listOf(65536L)), sent)
        assertEquals(listOf(65536L, 65536L), answers)
    }

    @Test
    fun flutterFireInitializesAnAppUnlessDeleted() {
        val app = FirebaseApp("[DEFAULT]", mapOf("apiKey" to "k"), true)
        val init = TaskCompletionSource<Any?>()
        // Kind 23 completes the task with the app's name and options. After isDeleted is set, the
        // same call fails the task with IllegalStateException.
        RunnableDispatcher(23, null, app, init).run()
        val response = init.task.result as PigeonInitializeAppResponse
        assertEquals("[DEFAULT]" to mapOf("apiKey" to "k"), response.name to response.options)
        app.isDeleted = true
        val deleted = TaskCompletionSource<Any?>()
        RunnableDispatcher(23, null, app, deleted).run()
        assertTrue(deleted.task.exception is IllegalStateException)
    }
}
