/*
 * Runs one deferred task, chosen by opCode, on three values captured at construction. Those values
 * serve as the task's receiver and arguments. Each branch casts them to the types its task needs,
 * so whoever creates the runnable must pass values that match the chosen code. The tasks include
 * story view updates, live data posting, camera provider registration over a message channel,
 * video encoder session setup, Firebase replies completed through TaskCompletionSource, and audio
 * callback setup, while many branches only forward the values to a static helper. Any code outside
 * 0 to 27 takes the audio source branch.
 */
package app.camera.imaging

import app.peltedor.adapter.StoryAdapter
import app.peltedor.adapter.StoryAdapterEntry
import adsdk.AdUnitInfo
import adsdk.AdUnitState
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.D_2
import androidx.lifecycle.F_2
import app.concurrent.FailedFuture
import app.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import app.peltedor.ui.PeltedorPlayer
import audio.AudioSource
import buffers.BufferProvider
import callbacks.FutureAdapter
import cameras.CameraProvider
import checks.Conditions
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorListener
import com.chartboost.sdk.ads.Ad_2
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.impl.c3_2
import com.chartboost.sdk.impl.h7_2
import com.chartboost.sdk.impl.i7_2
import com.chartboost.sdk.impl.o0_2
import com.chartboost.sdk.impl.y_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.E0_2
import com.inmobi.media.Lb_2
import com.inmobi.media.N7_2
import com.inmobi.media.Qb_2
import com.inmobi.media.T7_2
import com.inmobi.media.V1_2
import com.inmobi.media.b2_2
import com.inmobi.media.ea_2
import com.inmobi.media.h6
import com.inmobi.media.hd_2
import com.inmobi.media.rc_2
import com.inmobi.media.uc_2
import com.inmobi.media.w5_2
import com.inmobi.media.ya_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import app.messaging.ReplyBuffer
import core.FirebaseCorePlugin
import core.PigeonInitializeAppResponse
import encoder.EncoderControl
import encoder.EncoderEvent
import encoder.VideoEncoderSession
import events.EventMap
import executors.SequentialExecutor
import peltedor.data.DataRequest.Stage
import feed.SourceKindMapping
import firebase.FirebaseApp
import groups.PeltedorGroupController
import groups.PeltedorGroupEvent
import groups.PeltedorGroupOwner
import helpers.DispatchCallback
import helpers.StateNames
import holders.StoryItemHolder
import host.ProviderHostApi
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import logging.Logger
import maps.CompactMap
import messaging.BinaryMessenger
import messaging.CameraProviderRequest
import org.json.JSONObject
import output.VideoSpec
import app.camera.video.InstanceRegistry
import app.camera.video.PendingResultCallback
import app.messaging.ResultCallback
import recorder.SurfaceUpdateListener
import recorder.VideoEncoderCallback
import recorder.VideoEncoderFactory
import recorder.VideoEncoderInit
import recorder.VideoProfile
import recorder.VideoRecorder
import registry.ObserverRegistry
import app.ui.SurfaceSessionCallback
import app.ui.SurfaceSessionEntry
import app.ui.SurfaceSessionRegistry
import app.ui.SurfaceSessionState
import app.peltedor.binding.PeltedorView
import peltedor.core.SelectionState
import peltedor.core.StoryGroupEvents
import support.ConfiguredCallback
import support.MessageChannel
import app.dispatch.SurfaceRequest
import util.EnumSupport
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Runnable that runs one of several captured tasks, chosen by [opCode], on the values it holds. */
class RunnableDispatcher(val opCode: Int, val first: Any?, val second: Any?, val third: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The fields are copied into locals by role: first is the receiver in most branches, and
        // second and third are its arguments.
        val secondary = third
        val primary = second
        val target = first
        when (opCode) {
            0 -> {
                // The listener is only logged; the finished future held in secondary is what gets
                // removed from the monitor's pending requests.
                val monitor = target as RequestMonitor
                Log.d("RequestMonitor", "RequestListener " + (primary as RequestListener?) + " done " + monitor)
                monitor.requests.remove(secondary as ListenableFuture<Any?>?)
            }
            1 -> {
                val view = target as PeltedorView
                val groups = primary as ArrayList<StoryGroup>?
                val kind = secondary as Stage
                // Loaded groups are reported only when a listener is attached, and the non-null
                // assertion on groups throws if none were passed.
                val listener: PeltedorListener? = view.peltedorListener
                if (listener != null) {
                    // The source kind is looked up by ordinal: entries 1, 3 and 4 report the API
                    // source, entry 2 reports Local, and any other entry throws NoWhenBranchMatchedException
                    // before the listener is called.
                    val source = when (SourceKindMapping.switchMap[kind.ordinal]) {
                        1 -> PeltedorDataSource.API
                        2 -> PeltedorDataSource.Local
                        3 -> PeltedorDataSource.API
                        4 -> PeltedorDataSource.API
                        else -> throw NoWhenBranchMatchedException()
                    }
                    listener.peltedorLoaded(view, groups!!, source)
                }
                // A pending open event is replayed after loading whether or not a listener exists,
                // opening its stored group and story with the stored play mode.
                val pending = view.pendingEvent
                if (pending != null) {
                    val storyId = pending.storyId
                    val playMode = pending.playMode
                    view.openStory(pending.groupId, storyId, playMode)
                }
            }
            2 -> {
                val view = target as PeltedorView
                val player = primary as PeltedorPlayer
                // Nothing happens once the view is released or when the player has no selected
                // group index; otherwise that group is reopened, with secondary passed as an Int.
                if (!view.isReleased) {
                    val index: Number? = player.storyGroupView().selectedPeltedorGroupIndex
                    if (index != null) {
                        PeltedorView.openGroupWithDefaults(view, index.toInt(), null, null, secondary as Int?, true, 6)
                    }
                }
            }
            3 -> {
                // When a previous state is given it is passed to j first, and only then is the new
                // state, possibly null, passed to f.
                val liveData: D_2 = (target as io.sentry.internal.debugmeta.c_2).c as F_2
                val previous = primary as SurfaceSessionState?
                if (previous != null) {
                    liveData.j(previous)
                }
                liveData.f(secondary as SurfaceSessionState?)
            }
            4 -> {
                val groupEvents = target as StoryGroupEvents
                val event = primary as SelectionState
                // Only the event map is filled in; every other optional argument of send is null.
                groupEvents.send(event, null, null, null, null, secondary as EventMap?, null, null, null, null, null)
            }
            5 -> {
                val holder = (target as PeltedorGroupOwner).holder
                val groupId = primary as String?
                val controller = holder.controller as PeltedorGroupController
                // The group id is stored on the controller before the event is examined, even when
                // the event carries no details.
                controller.groupId = groupId
                val event = secondary as PeltedorGroupEvent
                val details = event.details()
                val state = controller.state
                // When details are present they are cached under the event's position and the
                // state is marked dirty, and refresh runs in either case.
                if (details != null) {
                    val layout = state.layout
                    val position = event.position()
                    val cache = layout.cache
                    cache.groupDetails.put(position, details)
                    state.dirty = true
                }
                state.refresh()
            }
            6 -> {
                // Branches 6 to 8 and 10 to 18 pass target, primary and secondary, in that order,
                // to a static helper; only the casts differ.
                val ad = primary as Ad_2?
                val location = secondary as String?
                com.chartboost.sdk.impl.b_2.a(target as AdCallback?, ad, location)
            }
            7 -> {
                val request = primary as h7_2?
                val response = secondary as i7_2?
                c3_2.a(target as c3_2?, request, response)
            }
            8 -> {
                val fetch = primary as y_2?
                val result = secondary as o0_2?
                y_2.a(target as com.chartboost.sdk.internal.Model.a_2?, fetch, result)
            }
            9 -> {
                // The adapter binds the entry's payload at the entry's own position into the given
                // holder.
                val entry = target as StoryAdapterEntry
                val position = entry.position
                val itemHolder = secondary as StoryItemHolder?
                (primary as StoryAdapter).bindItem(position, entry.payload, itemHolder)
            }
            10 -> {
                val state = primary as AdUnitState?
                val info = secondary as AdUnitInfo?
                E0_2.a(target as E0_2?, state, info)
            }
            11 -> {
                val params = primary as Map<*, *>?
                val request = secondary as Qb_2?
                Lb_2.c(target as String?, params, request)
            }
            12 -> {
                val renderView = primary as T7_2?
                val group = secondary as ViewGroup?
                N7_2.a(target as N7_2?, renderView, group)
            }
            13 -> {
                val worker = primary as b2_2?
                val handler = secondary as Handler?
                b2_2.a(target as V1_2?, worker, handler)
            }
            14 -> {
                val response = primary as h6?
                val json = secondary as JSONObject?
                ea_2.a(target as ea_2?, response, json)
            }
            15 -> {
                val cache = primary as hd_2?
                val context = secondary as Context?
                hd_2.a(target as AdConfig.WebAssetCacheConfig?, cache, context)
            }
            16 -> {
                val request = primary as rc_2?
                val status = secondary as InMobiAdRequestStatus?
                rc_2.a(target as E0_2?, request, status)
            }
            17 -> {
                val json = primary as JSONObject?
                val error = secondary as Error?
                uc_2.b(target as InMobiUnifiedIdInterface?, json, error)
            }
            18 -> {
                val response = primary as ya_2?
                val context = secondary as Context?
                w5_2.a(target as w5_2?, response, context)
            }
            19 -> {
                val providerFuture = primary as ListenableFuture<*>
                val callbacks = secondary as PendingResultCallback
                val hostApi = target as ProviderHostApi
                val instances = hostApi.instances as InstanceRegistry
                try {
                    // get() blocks until the provider future completes. A failure there, or in
                    // registration or messaging, is sent to callbacks.error instead of escaping
                    // run.
                    val provider = providerFuture.get() as CameraProvider?
                    val messenger = hostApi.messenger as BinaryMessenger?
                    if (!instances.contains(provider)) {
                        val reply = ReplyBuffer()
                        val identifier: Long? = instances.register(provider)
                        val codec = CameraProviderRequest()
                        val channel = MessageChannel(messenger, "dev.flutter.pigeon.ProcessCameraProviderFlutterApi.create", codec, null)
                        val arguments = Collections.singletonList(identifier)
                        // The reply is handed to ResultCallback with code 12 and a fresh
                        // ReplyBuffer.
                        channel.send(ArrayList(arguments), ResultCallback(12, reply))
                    }
                    // The caller gets the identifier the registry holds for the provider, whether
                    // it was registered just now or earlier.
                    callbacks.success(instances.identifierOf(provider))
                } catch (ex: Exception) {
                    callbacks.error(ex)
                }
            }
            20 -> {
                // Exactly one of the two runnables runs: primary when the encoder control has
                // started, secondary otherwise.
                if ((target as EncoderControl).started) {
                    (primary as Runnable).run()
                } else {
                    (secondary as Runnable).run()
                }
            }
            // The encoder event and the map entry are forwarded unchanged to the registry's
            // dispatch.
            21 -> {
                (target as ObserverRegistry).dispatch(primary as EncoderEvent?, secondary as MutableMap.MutableEntry<Any?, Any?>?)
            }
            22 -> {
                // Exactly one of the two runnables runs: primary while the buffer provider is
                // active, secondary otherwise.
                if ((target as BufferProvider).isActive) {
                    (primary as Runnable).run()
                } else {
                    (secondary as Runnable).run()
                }
            }
            23 -> {
                val app = primary as FirebaseApp
                val completionSource = secondary as TaskCompletionSource<Any?>
                val customOptions = FirebaseCorePlugin.customOptions
                try {
                    // checkNotDeleted runs before the name and the options are read, so a deleted
                    // app fails the task with that exception instead of producing a response.
                    app.checkNotDeleted()
                    val name = app.name
                    app.checkNotDeleted()
                    val options = FirebaseCorePlugin.optionsToPigeon(app.options)
                    val dataCollectionEnabled = app.isDataCollectionDefaultEnabled()
                    // Tasks.await blocks until the plugin constants are ready and throws if called
                    // on the main thread, so this branch must run off it.
                    val pluginConstants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app))
                    val response = PigeonInitializeAppResponse()
                    // The required fields are checked as the response is filled, and a null name
                    // or null constants fails the task with IllegalStateException.
                    if (name == null) {
                        throw IllegalStateException("Nonnull field \"name\" is null.")
                    }
                    response.name = name
                    response.options = options
                    response.isAutomaticDataCollectionEnabled = dataCollectionEnabled
                    if (pluginConstants == null) {
                        throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    }
                    response.pluginConstants = pluginConstants
                    completionSource.setResult(response)
                } catch (exception: Exception) {
                    completionSource.setException(exception)
                }
            }
            24 -> {
                val arguments = primary as Map<*, *>
                val completionSource = secondary as TaskCompletionSource<Any?>
                try {
                    val messaging: FirebaseMessaging = FirebaseMessaging.c()
                    // A missing enabled entry makes requireNonNull throw and a non-Boolean value
                    // fails the cast; either way the task fails rather than throwing out of run.
                    val enabled = arguments["enabled"]
                    Objects.requireNonNull(enabled)
                    messaging.h(enabled as Boolean)
                    // The reply map holds one entry, isAutoInitEnabled, read from messaging after
                    // the new setting is applied.
                    val result: java.util.AbstractMap<String, Any?> = CompactMap(0)
                    result["isAutoInitEnabled"] = messaging.e.o()
                    completionSource.setResult(result)
                } catch (error: Exception) {
                    completionSource.setException(error)
                }
            }
            25 -> {
                val recorder = target as VideoRecorder
                val latest = recorder.latestSurfaceRequest
                // An earlier request that was never serviced is cancelled before the new request
                // replaces it, so it is not left pending once it is no longer referenced.
                if (latest != null && !latest.isServiced()) {
                    recorder.latestSurfaceRequest!!.cancel()
                }
                val request = primary as SurfaceRequest?
                recorder.latestSurfaceRequest = request
                val callback = secondary as SurfaceSessionCallback?
                recorder.latestSessionCallback = callback
                recorder.configureSurface(request, callback, true)
            }
            26 -> {
                val encoderCallback = target as VideoEncoderCallback
                val request = primary as SurfaceRequest
                // A request that is already serviced never gets a new session and falls through to
                // the warning below.
                val serviced = request.isServiced()
                val recorder = encoderCallback.recorder as VideoRecorder
                if (!serviced) {
                    val session = recorder.encoderSession
                    val state = EnumSupport.ordinal(session.state)
                    // In states 1 and 3 a session that already holds this request is kept.
                    val alreadyServing = when (state) {
                        0, 2, 4 -> false
                        1, 3 -> (session.surfaceRequest as SurfaceRequest?) === request
                        else -> throw IllegalStateException("State " + StateNames.nameOf(session.state) + " is not handled")
                    }
                    // A new session is built only when the current one is not already serving this
                    // request; otherwise the request is ignored with a warning.
                    if (!alreadyServing) {
                        val encoderFactory = recorder.encoderFactory
                        val executor: Executor = recorder.executor
                        val sequentialExecutor = recorder.sequentialExecutor
                        val newSession = VideoEncoderSession(encoderFactory, sequentialExecutor, executor)
                        val profile = VideoRecorder.profileOf(recorder.mediaSpec) as VideoProfile
                        val videoSpec: VideoSpec = recorder.videoSpec
                        val configured: ListenableFuture<Any?>
                        // A freshly built session is expected in state 0, and any other state
                        // yields a failed future holding IllegalStateException instead of
                        // throwing.
                        if (EnumSupport.ordinal(newSession.state) != 0) {
                            val message = "configure() shouldn't be called in " + StateNames.nameOf(newSession.state)
                            configured = FailedFuture(IllegalStateException(message), 1)
                        } else {
                            // The session is moved to state 2 and given the request before its
                            // ready and release futures are built, using VideoEncoderInit codes 0
                            // and 1.
                            newSession.state = 2
                            newSession.surfaceRequest = request
                            Logger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession)
                            newSession.readyFuture = FutureAdapter.create(VideoEncoderInit(newSession, 0))
                            newSession.releaseFuture = FutureAdapter.create(VideoEncoderInit(newSession, 1))
                            val sessionCallback = secondary as SurfaceSessionCallback?
                            val future: ListenableFuture<Any?> = FutureAdapter.create(VideoEncoderFactory(newSession, request, sessionCallback, videoSpec, profile))
                            // Completion of the encoder future is handled by DispatchCallback code
                            // 27 on the session's sequential executor, while callers get a view
                            // whose cancellation does not cancel that future.
                            Futures.addCallback(future, DispatchCallback(newSession, 27), newSession.sequentialExecutor as SequentialExecutor)
                            configured = Futures.nonCancellationPropagating(future)
                        }
                        // The recorder switches to the new session even when configuration failed,
                        // and ConfiguredCallback code 16 receives the outcome on the recorder's
                        // sequential executor.
                        recorder.encoderSession = newSession
                        Futures.addCallback(configured, ConfiguredCallback(encoderCallback, newSession, false, 16), sequentialExecutor)
                        // Returning here skips the warning, which is logged only for serviced
                        // requests or requests the current session already holds.
                        return
                    }
                }
                Logger.warn(
                    "Recorder",
                    "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() + " VideoEncoderSession: " +
                        recorder.encoderSession + " has been configured with a persistent in-progress recording."
                )
            }
            27 -> {
                // The branch requires the main thread, and the message passed to Conditions.check
                // says so.
                Conditions.check("Surface update cancellation should only occur on main thread.", android.support.v4.media.session.a_2.E())
                (target as AtomicBoolean).set(true)
                // The cancellation flag is set before the listener is removed from both the
                // config's listener list and the registry's update listeners.
                val listener = secondary as SurfaceUpdateListener?
                val registry: SurfaceSessionEntry = primary as SurfaceSessionRegistry
                (registry.config.listeners as ArrayList<Any?>).remove(listener)
                registry.updateListeners.remove(listener)
            }
            else -> {
                val audioSource = target as AudioSource
                val state = EnumSupport.ordinal(audioSource.state)
                // The callback and its executor are set only while the audio source is in state 0.
                // States 1 and 2 throw AssertionError, and any other state leaves the source
                // unchanged.
                if (state != 0) {
                    if (state == 1 || state == 2) {
                        throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                    }
                } else {
                    audioSource.callbackExecutor = primary as SequentialExecutor?
                    audioSource.callback = secondary as io.sentry.internal.debugmeta.c_2?
                }
            }
        }
    }
}
