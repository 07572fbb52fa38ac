/*
 * Holds an opcode and up to five untyped values; run() casts the values to the types that opcode
 * expects and makes one deferred call. The calls include ad callback dispatch, a camera use-case
 * reset, forwarding a WebView HTTP auth request over a Flutter message channel, capturing a view
 * hierarchy for Sentry, and releasing an AudioTrack. The constructors only fill the slots and
 * check nothing, so a wrong type or a null value fails as a cast or null error inside run().
 * Callers and the matching branch must agree on which slot holds what.
 */
package app.dispatch

import android.app.Activity
import android.media.AudioTrack
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.FrameLayout
import app.util.toMessageList
import audio.AudioOutput
import audio.AudioTrackConfig
import camera.CameraHandle
import app.ui.SurfaceSessionCallback
import app.control.MessageChannel
import com.applovin.impl.Z2
import com.applovin.impl.ie_2
import com.applovin.impl.la_2
import com.applovin.impl.ma_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.y4_2
import com.chartboost.sdk.ads.Ad_2
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ShowError
import com.inmobi.media.V1_2
import com.inmobi.media.a2
import com.inmobi.media.b2_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.vungle.ads.r_2
import config.UseCaseConfig
import app.callbacks.ResultCallback
import io.sentry.ILogger
import io.sentry.android.core.ViewHierarchyEventProcessor
import io.sentry.SentryLevel
import io.sentry.protocol.ViewHierarchy
import io.sentry.protocol.ViewHierarchyNode
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import messaging.BinaryMessenger
import org.json.JSONObject
import pending.PendingTarget
import playback.PlaybackListener
import app.forwarding.ReplyForwarder
import com.google.android.exoplayer2.util.ConditionVariable
import tasks.DispatchTask
import usecase.CaptureUseCase
import usecase.SessionUpdater
import app.webview.WebViewInstance

/**
 * Runs one of several deferred calls, chosen by [opcode].
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(). The WebView constructor fixes it at 5, the other constructors
     * take it from the caller, and any value outside 0 to 11 takes the audio release branch.
     */
    val opcode: Int
    /**
     * The slots have no fixed meaning. Each branch of run() reads and casts them in its own order.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(receiver: Any?, text: String?, second: Any?, third: Any?, fifth: Any?, kind: Int) {
        // Stores the second argument in fourth, not second. Its second parameter is String? where
        // the other generic constructor has Any?, so a call whose second argument is statically a
        // String resolves here.
        opcode = kind
        first = receiver
        fourth = text
        this.second = second
        this.third = third
        this.fifth = fifth
    }

    /**
     * Keeps the client, WebView, auth handler, host and realm in slots first to fifth, the order
     * branch 5 reads them.
     */
    constructor(client: WebViewInstance?, webView: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        this.opcode = 5
        this.first = client
        this.second = webView
        this.third = handler
        this.fourth = host
        this.fifth = realm
    }

    /**
     * The parameter order differs from the slot numbers: the third argument goes to fourth and the
     * fourth argument to third.
     */
    constructor(receiver: Any?, second: Any?, fourth: Any?, third: Any?, fifth: Any?, kind: Int) {
        opcode = kind
        first = receiver
        this.second = second
        this.fourth = fourth
        this.third = third
        this.fifth = fifth
    }

    override fun run() {
        when (opcode) {
            // Opcodes 0, 1 and 2 pass the same slots to b_2.a. They differ only in the error type
            // third is cast to, which selects the overload.
            0 -> {
                val error = third as ShowError?
                val dispatcher = fifth as com.chartboost.sdk.impl.b_2?
                com.chartboost.sdk.impl.b_2.a(
                    first as Ad_2?,
                    second as AdCallback?,
                    fourth as String?,
                    error,
                    dispatcher
                )
                return
            }
            1 -> {
                val error = third as ClickError?
                val dispatcher = fifth as com.chartboost.sdk.impl.b_2?
                com.chartboost.sdk.impl.b_2.a(
                    first as Ad_2?,
                    second as AdCallback?,
                    fourth as String?,
                    error,
                    dispatcher
                )
                return
            }
            2 -> {
                val error = third as CacheError?
                val dispatcher = fifth as com.chartboost.sdk.impl.b_2?
                com.chartboost.sdk.impl.b_2.a(
                    first as Ad_2?,
                    second as AdCallback?,
                    fourth as String?,
                    error,
                    dispatcher
                )
                return
            }
            3 -> {
                val state = third as b2_2?
                val webView = fifth as WebView?
                a2.a(
                    first as a2?,
                    second as V1_2?,
                    fourth as Handler?,
                    state,
                    webView
                )
                return
            }
            4 -> {
                val useCase = first as CaptureUseCase
                // Opcode 4 acts only if fourth is the very object currently bound to the use case.
                // If the camera was rebound or detached before the task ran, nothing changes.
                val boundCamera = useCase.boundCamera()
                val camera = fourth as CameraHandle?
                if (camera === boundCamera) {
                    // The resolved surface config is stored on the use case, and that same value
                    // is then handed to the session updater.
                    useCase.surfaceConfig = (second as PendingTarget).resolve(camera, true)
                    val key = UseCaseConfig.SESSION_UPDATER_KEY
                    // requireNonNull throws NullPointerException if the config has no updater
                    // under the key. In that case the surface config has already been replaced but
                    // notifyReset is not reached.
                    val vector = (third as UseCaseConfig).retrieve(key) as SessionUpdater?
                    Objects.requireNonNull(vector)
                    vector!!.apply(useCase.surfaceConfig, fifth as SurfaceSessionCallback?)
                    useCase.notifyReset()
                }
                return
            }
            5 -> {
                // Opcode 5 packs the slots into a list in the order client, WebView, auth handler,
                // host, realm, and sends it on the named Pigeon channel. The reply goes through
                // ReplyForwarder to the ResultCallback. Every slot is cast to a non-null type, so
                // a null value fails before anything is sent.
                val replyHandler = ResultCallback(7)
                val args = arrayOfNulls<Any>(5)
                val pigeonInstance = first as WebViewInstance
                val api = pigeonInstance.api
                args[0] = pigeonInstance
                val webView = second as WebView
                args[1] = webView
                val authHandler = third as HttpAuthHandler
                args[2] = authHandler
                val host = fourth as String
                args[3] = host
                val realm = fifth as String
                args[4] = realm
                // Messenger and codec both come from the registrar held by the client's api.
                val registrar = api.registrar
                val codec = registrar.codec()
                MessageChannel(
                    registrar.messenger as BinaryMessenger?,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                    codec,
                    null
                ).send(
                    toMessageList(args),
                    ReplyForwarder(
                        5,
                        replyHandler
                    )
                )
                return
            }
            6 -> {
                val extra = third
                val response = fifth as JSONObject?
                ma_2.a(
                    first as ma_2?,
                    fourth as String?,
                    second as la_2?,
                    extra,
                    response
                )
                return
            }
            7 -> {
                val activity = third as Activity?
                val listener = fifth as com.applovin.impl.mediation.ads.a_2.a_3?
                MediationServiceImpl.e(
                    first as MediationServiceImpl?,
                    second as ie_2?,
                    fourth as com.applovin.impl.mediation.g_2?,
                    activity,
                    listener
                )
                return
            }
            // After the receiver, y4_2.i takes the slots in the order second, fourth, third,
            // fifth.
            8 -> {
                val observer = third as ViewTreeObserver?
                val callback = fifth as Z2?
                val view = second as View?
                val frameLayout = fourth as FrameLayout?
                y4_2.i(
                    first as y4_2?,
                    view,
                    frameLayout,
                    observer,
                    callback
                )
                return
            }
            // Fourth is passed as the string ahead of second, the request.
            9 -> {
                val handler = third as Handler?
                val listener = fifth as PersonalizeApiClient.OnCompleteListener?
                PersonalizeApiClient.b(
                    first as PersonalizeApiClient?,
                    fourth as String?,
                    second as PersonalizeRequest?,
                    handler,
                    listener
                )
                return
            }
            // The four strings are passed in slot order fourth, second, third, fifth.
            10 -> {
                r_2.a(
                    first as com.vungle.ads.internal.protos.g_2?,
                    fourth as String?,
                    second as String?,
                    third as String?,
                    fifth as String?
                )
                return
            }
            // Opcode 11 builds a hierarchy with a single window node for rootView and fills it
            // with the exporters. It publishes the result through the AtomicReference before
            // counting down the latch, so a thread released by the latch sees the result.
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val atomicReference = first as AtomicReference<Any?>?
                val rootView = second as View?
                @Suppress("UNCHECKED_CAST")
                val exporters = fourth as List<Nothing>?
                val countDownLatch = third as CountDownLatch?
                try {
                    val windows = ArrayList<ViewHierarchyNode>(1)
                    val viewHierarchy = ViewHierarchy("android_view_system", windows)
                    val rootNode = ViewHierarchyEventProcessor.e(rootView)
                    windows.add(rootNode)
                    ViewHierarchyEventProcessor.d(rootView, rootNode, exporters)
                    atomicReference!!.set(viewHierarchy)
                    // If anything earlier in the block throws, the countdown is skipped and the
                    // catch only logs the error through the logger in fifth.
                    countDownLatch!!.countDown()
                } catch (th: Throwable) {
                    (fifth as ILogger).log(SentryLevel.ERROR, "Failed to process view hierarchy.", th)
                }
                return
            }
            else -> {
                // The default branch releases an AudioTrack. First must be non-null; the other
                // slots are nullable except as noted below.
                val audioTrack = first as AudioTrack
                val listener = second as PlaybackListener?
                val handler = fourth as Handler?
                val audioTrackConfig = third as AudioTrackConfig?
                val releaseCondition = fifth as ConditionVariable?
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The finally block runs even if flush or release throws. The listener is
                    // notified on the handler's thread only when a listener exists and that thread
                    // is still alive, so handler must be non-null whenever listener is.
                    if (listener != null && handler!!.getLooper().getThread().isAlive()) {
                        handler.post(
                            DispatchTask(
                                14,
                                listener,
                                audioTrackConfig
                            )
                        )
                    }
                    // Opening the condition wakes any thread waiting for this release.
                    releaseCondition!!.open()
                    // The shared pending-release count is decremented under releaseLock, and the
                    // task that brings it to zero shuts the executor down and clears the field.
                    // For example, with two releases pending, the first leaves the count at 1 and
                    // the executor running, and the second reaches 0 and shuts it down.
                    synchronized(AudioOutput.releaseLock) {
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor!!.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
                return
            }
        }
    }
}
