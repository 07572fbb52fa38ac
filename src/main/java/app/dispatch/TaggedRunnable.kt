/*
 * Packs a receiver and up to three arguments into one Runnable. When run, it casts them to the
 * types that the integer tag selects and makes one call. The calls include store updates settled
 * through a Releaser, Firebase app setup bridged through TaskCompletionSource, webview error
 * callbacks sent over a Flutter message channel, transport event scheduling, and pass-through
 * calls into several ad SDK and helper methods. The tag sets both the branch and the type each
 * field must hold. A mismatch surfaces only as a ClassCastException inside run, not when the
 * object is built. Any tag outside 0 to 28 falls to the final branch.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageView

import app.async.Releaser
import app.callbacks.ResultCallback
import app.camera.video.VideoTrack
import com.appsamurai.peltedor.PeltedorDataSource
import app.config.ConfigHolder
import app.control.InitConfig
import app.control.MessageChannel
import app.control.RangeTask
import app.firebase.FirebaseCore
import app.firebase.FirebaseResult
import app.firebase.OptionsRequest
import app.firebase.api.AppInstance
import app.firebase.api.AppOptions
import app.forwarding.ReplyForwarder
import app.jobs.TaggedJob
import app.logging.ErrorSink
import app.messaging.BinaryMessenger
import app.platform.SettingsHolder
import app.peltedor.binding.PeltedorView
import app.range.RangeFactory
import app.results.ResultHolder
import app.peltedor.model.PeltedorData
import app.peltedor.adapter.StoryAdapter
import app.peltedor.adapter.StoryAdapterEntry
import app.peltedor.adapter.StoryAdapterRequest
import app.peltedor.util.LoadListener
import app.task.Registration
import app.transport.EventPayload
import app.transport.EventScheduler
import app.transport.Handler
import app.transport.TransportContext
import app.transport.batch.BatchingBackend
import app.transport.queue.SchedulerQueue
import app.util.toMessageList
import app.webview.ReplyHandler
import app.webview.WebViewInstance
import app.work.TaggedWork

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.d5_2
import com.applovin.impl.gc_2
import com.applovin.impl.la_2
import com.applovin.impl.ma_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.tb_2
import com.applovin.impl.v_2
import com.applovin.sdk.AppLovinAd
import com.chartboost.sdk.ads.Ad_2
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.impl.g2_2
import com.chartboost.sdk.impl.v1_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.C7_2
import com.inmobi.media.Mc_2
import com.inmobi.media.N4_2
import com.inmobi.media.Nc_2
import com.inmobi.media.f6_2
import com.inmobi.media.m6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.lq
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mq
import com.ironsource.sq
import com.my.target.ca_2
import com.my.target.ea_2
import com.my.target.f5_2
import com.my.target.n2_2

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.sentry.g1

import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.logging.Logger

import org.json.JSONObject

/** A Runnable that holds a receiver and three arguments and runs the call selected by [tag]. */
class TaggedRunnable(
    val receiver: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val tag: Int,
) : Runnable {
    /**
     * Casts to generic Map, List, ArrayList and TaskCompletionSource types are unchecked because
     * of erasure, so a wrong element type is not caught here but only where an element is later
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch reads receiver, first, second and third in its own order, so a constructor
        // call must place each value in the slot its tag expects, not in argument order of the
        // target method.
        when (tag) {
            // Tag 0 hands the g1 value, an ExecutorService and an InitConfig to the receiver's
            // initialize; nothing is caught here, so a failure there escapes run.
            0 -> {
                val sentry = first as g1
                val config = third as InitConfig
                (receiver as SentryInitializer).initialize(sentry, second as ExecutorService, config)
            }
            // Tag 1 is the only branch whose first value is cast to a nullable type, so a null
            // PeltedorData is passed on rather than failing the cast.
            1 -> {
                val list = second as List<*>
                val callback = third as PeltedorDataSource
                PeltedorView.process(receiver as PeltedorView, first as PeltedorData?, list, callback)
            }
            // Tags 2, 3, 6 to 10, 12 and 20 to 26 pass the receiver as the first argument of a
            // static method and forward the other three values after it.
            2 -> {
                val s = second as String
                val ref = third as kotlin.jvm.internal.B_2
                com.chartboost.sdk.impl.a_2.a(receiver as Ad_2, first as com.chartboost.sdk.impl.a_2, s, ref)
            }
            3 -> {
                val s = second as String
                val callback = third as StartCallback
                g2_2.a(receiver as g2_2, first as String, s, callback)
            }
            4 -> {
                val model = second as com.chartboost.sdk.internal.Model.a_2
                val s = third as String
                v1_2.a.a(receiver as v1_2.a, first as Context, model, s)
            }
            5 -> {
                // Tag 5 takes the index from the receiver entry, while the adapter that does the
                // load comes from first.
                val index = (receiver as StoryAdapterEntry).index
                val listener = third as LoadListener
                (first as StoryAdapter).load(index, second as StoryAdapterRequest, listener)
            }
            6 -> {
                val json = second as JSONObject
                val s = third as String
                C7_2.a(receiver as String, first as C7_2, json, s)
            }
            7 -> {
                val nc = second as Nc_2
                val n4 = third as N4_2
                Mc_2.b(receiver as com.inmobi.media.h_2, first as AdConfig, nc, n4)
            }
            8 -> {
                val s = second as String
                val f6 = third as f6_2
                m6_2.a(receiver as m6_2, first as Context, s, f6)
            }
            9 -> {
                val s = second as String
                val json = third as JSONObject
                InMobiSdk.a(receiver as Context, first as SdkInitializationListener, s, json)
            }
            10 -> {
                val listener = second as NativeAdSmashListener
                val s = third as String
                IronSourceNativeAdAdapter.a(receiver as IronSourceNativeAdAdapter, first as JSONObject, listener, s)
            }
            // Tags 11 and 13 do the same work on two holder types: apply the settings and values
            // to the holder's store, then settle the releaser once, with null on success or with
            // the caught RuntimeException on failure; any other Throwable leaves run without
            // touching the releaser.
            11 -> {
                val settings = first as ViewSettings
                val values = second as Map<String, Any?>
                val releaser = third as Releaser
                val holder = receiver as SettingsHolder
                try {
                    holder.store.apply(settings, values)
                    // Completing only after apply returns means anyone waiting on the releaser
                    // sees the store already updated.
                    releaser.complete(null)
                } catch (e: RuntimeException) {
                    releaser.fail(e)
                }
            }
            12 -> {
                val binder = second as AdapterNativeAdViewBinder
                val info = third as AdInfo
                LevelPlayNativeAd.b(receiver as LevelPlayNativeAd, first as AdapterNativeAdData, binder, info)
            }
            13 -> {
                val settings = first as ViewSettings
                val values = second as Map<String, Any?>
                val releaser = third as Releaser
                val holder = receiver as ConfigHolder
                try {
                    holder.store.apply(settings, values)
                    releaser.complete(null)
                } catch (e: RuntimeException) {
                    releaser.fail(e)
                }
            }
            // Tag 14 works in two stages: the first validates the request and builds the options,
            // and any failure there is set on source followed by an early return, which is what
            // lets options and authDomain be used below as definitely assigned.
            14 -> {
                val request = first as OptionsRequest
                val source = third as TaskCompletionSource<FirebaseResult>
                val authDomains = FirebaseCore.authDomains
                val core = receiver as FirebaseCore
                val options: AppOptions
                val authDomain: String?
                try {
                    // checkNotEmpty throws IllegalArgumentException with the given message for a
                    // null or empty value, for example a request with appId "" fails with
                    // "ApplicationId must be set.", and the outer catch passes that to source.
                    val apiKey = Preconditions.checkNotEmpty(request.apiKey, "ApiKey must be set.")
                    val appId = Preconditions.checkNotEmpty(request.appId, "ApplicationId must be set.")
                    options = AppOptions(
                        appId,
                        apiKey,
                        request.databaseUrl,
                        request.trackingId,
                        request.messagingSenderId,
                        request.storageBucket,
                        request.projectId,
                    )
                    // Fails when this thread already has a looper; that is fine.
                    try {
                        Looper.prepare()
                    } catch (e: Exception) {
                    }
                    // A null authDomain is not an error; it only means no entry is recorded for
                    // this app name below.
                    authDomain = request.authDomain
                } catch (e: Exception) {
                    source.setException(e)
                    return
                }
                // The same name string is the key for authDomains and the name the app is
                // initialized under.
                val name = second as String
                try {
                    if (authDomain != null) {
                        // The domain is recorded before initialize is called, so the entry is
                        // present even if initialization then throws.
                        authDomains.put(name, authDomain)
                    }
                    val app = AppInstance.initialize(options, core.context, name)
                    val appSource = TaskCompletionSource<FirebaseResult>()
                    // Follow-up work for the new app runs on the plugin's cached thread pool and
                    // reports through its own completion source, which this thread then waits on.
                    FlutterFirebasePlugin.cachedThreadPool.execute(TaggedWork(23, core, app, appSource))
                    // Tasks.await blocks, throws IllegalStateException when called on the main
                    // thread and wraps a failed task in ExecutionException; each of these lands in
                    // the catch and fails source, so source is settled exactly once on every path.
                    source.setResult(Tasks.await(appSource.task))
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            15 -> {
                // Tag 15 forwards a code from first, a message from second and third as the uncast
                // details value, which may be null, to the holder's error sink.
                val sink: ErrorSink = (receiver as ResultHolder).sink
                val message = second as String
                sink.error(first as String, message, third)
            }
            // Tag 16 always reports an outcome: a registration failure is swallowed and only turns
            // into registered = false, and the Registration carrying that flag is executed on the
            // supplied executor either way.
            16 -> {
                val list = first as ArrayList<*>
                val task = receiver as RangeTask
                var registered = false
                try {
                    RangeFactory.register(task.context as Context, list)
                    registered = true
                } catch (e: Exception) {
                }
                val registration = Registration(registered, third as VideoTrack, 7)
                (second as Executor).execute(registration)
            }
            // Tag 17 forwards a webview request error to the Dart side over a pigeon channel; the
            // channel name must match the Dart handler's name exactly, or the message is not
            // delivered to it.
            17 -> {
                val callback = ResultCallback(7)
                // The four slots are filled in a fixed order, instance, WebView, request, error,
                // and toMessageList receives them in that order for encoding with the registrar's
                // codec.
                val args = arrayOfNulls<Any>(4)
                val instance = receiver as WebViewInstance
                val api = instance.api
                args[0] = instance
                args[1] = first as WebView
                args[2] = second as WebResourceRequest
                args[3] = third as WebResourceError
                val registrar = api.registrar
                val codec = registrar.codec()
                MessageChannel(
                    registrar.messenger as BinaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                    codec,
                    null,
                ).send(toMessageList(args), ReplyHandler(callback, 12))
            }
            // Tag 18 mirrors tag 17 for HTTP errors, with a WebResourceResponse in the last slot,
            // its own channel name and a ReplyForwarder rather than a ReplyHandler for the reply.
            18 -> {
                val callback = ResultCallback(7)
                val args = arrayOfNulls<Any>(4)
                val instance = receiver as WebViewInstance
                val api = instance.api
                args[0] = instance
                args[1] = first as WebView
                args[2] = second as WebResourceRequest
                args[3] = third as WebResourceResponse
                val registrar = api.registrar
                val codec = registrar.codec()
                MessageChannel(
                    registrar.messenger as BinaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
                    codec,
                    null,
                ).send(toMessageList(args), ReplyForwarder(8, callback))
            }
            // Tag 19 schedules a transport event and reports to the handler in every case: an
            // unknown backend name yields an IllegalArgumentException, and any exception from
            // lookup, decorate or runGuarded is logged and passed on.
            19 -> {
                val context = first as TransportContext
                val handler = second as Handler
                val event = third as EventPayload
                val scheduler = receiver as EventScheduler
                val logger: Logger = EventScheduler.logger
                try {
                    // A backend name with no registry entry gives null here, for example a context
                    // naming a backend that was never registered goes to the warning branch.
                    val backend = scheduler.backendRegistry.get(context.backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + context.backendName + "' is not registered"
                        logger.warning(message)
                        handler.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The registered backend must be a BatchingBackend; any other type throws
                        // ClassCastException, which the catch below reports to the handler.
                        val decorated = (backend as BatchingBackend).decorate(event)
                        val guard = scheduler.guard
                        val job = TaggedJob(4, scheduler, context, decorated)
                        (guard as SchedulerQueue).runGuarded(job)
                        // Success is reported only after runGuarded returns; if onSchedule itself
                        // throws here, the catch calls onSchedule a second time with that
                        // exception.
                        handler.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    handler.onSchedule(e)
                }
            }
            20 -> {
                val activity = second as Activity
                val s = third as String
                d5_2.c(receiver as d5_2, first as com.applovin.impl.adview.a_2, activity, s)
            }
            21 -> {
                val view = second as AppLovinAdView
                val code = third as AppLovinAdViewDisplayErrorCode
                gc_2.R(receiver as AppLovinAdViewEventListener, first as AppLovinAd, view, code)
            }
            // Tag 22 passes second without a cast, so any value, including null, reaches the call
            // unchanged.
            22 -> {
                val list = third as List<*>
                ma_2.b(receiver as ma_2, first as la_2, second, list)
            }
            23 -> {
                val view = second as ImageView
                val uri = third as Uri
                ImageViewUtils.d(receiver as com.applovin.impl.sdk.j_2, first as String, view, uri)
            }
            24 -> {
                val context = second as Context
                val observer = third as AppLovinFullscreenAdViewObserver
                tb_2.b(receiver as tb_2, context, observer, first as ViewGroup)
            }
            25 -> {
                val s = second as String
                val s1 = third as String
                v_2.a(receiver as v_2, first as v_2.b_2, s, s1)
            }
            26 -> {
                val mq1 = second as mq
                val context = third as Context
                sq.h(receiver as Context, first as lq, mq1, context)
            }
            // Tags 27 and 28 call methods named a on the same receiver type, and the cast of
            // first, a list or a ca_2, picks which overload runs.
            27 -> {
                val map = second as Map<String, String>
                val context = third as Context
                (receiver as ea_2).a(first as MutableList<*>, map, context)
            }
            28 -> {
                val map = second as Map<String, String>
                val context = third as Context
                (receiver as ea_2).a(first as ca_2, map, context)
            }
            else -> {
                // The else branch serves tag 29 and also any other tag value, negative ones
                // included, so an unexpected tag fails here on a cast rather than being ignored.
                val params = second as f5_2.a_2
                val context = third as Context
                (receiver as n2_2).a(first as String, params, context)
            }
        }
    }
}
