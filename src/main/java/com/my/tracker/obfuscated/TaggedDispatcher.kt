/*
 * Implements many single-method callback interfaces with one class: each instance holds a captured
 * target and an integer kind. Methods that serve several callbacks branch on kind to choose how
 * target is cast and used; the other methods ignore kind and only cast target. A target that does
 * not match the kind fails with ClassCastException at the cast. The longest path is onMethodCall
 * with kind 16, which reads named arguments from a channel call and drives the story view of a
 * PeltedorPlatformView, posting playback and navigation work to the main thread.
 */
package com.my.tracker.obfuscated

import android.app.usage.UsageStatsManager
import android.content.Context
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Handler
import android.os.Looper
import android.view.View
import app.peltedor.binding.PeltedorView
import app.peltedor.ui.PlaybackResumeLambda
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PlayMode
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.yandex.mobile.ads.flutter.banner.BannerAdCommandHandlerProvider
import com.yandex.mobile.ads.flutter.banner.BannerAdViewFactory
import com.yandex.mobile.ads.mediation.google.o1_2
import com.yandex.mobile.ads.mediation.google.p1_2
import com.yandex.mobile.ads.mediation.ironsource.isg
import config.PeltedorPlatformView
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.E2_2
import io.appmetrica.analytics.impl.T5_2
import io.appmetrica.analytics.impl.g2_2
import io.sentry.I0_2
import io.sentry.J0_2
import io.sentry.K0_2
import io.sentry.M1_2
import io.sentry.O1_2
import io.sentry.protocol.SentryId
import io.sentry.r1_2
import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

// Shared implementation of several single-method callbacks: [kind] selects the
// behaviour and [target] holds the captured object it works on.
class TaggedDispatcher(val target: Any?, val kind: Int) :
    p_2.c_2, OnSuccessListener<Any?>, cc.a_2,
    Jb.p_2,
    com.yandex.mobile.ads.mediation.google.g0_2, InitializationListener, c4.h_2, FunctionWithThrowable<Any?, Any?>,
    ActivationBarrierCallback, K0_2, io.sentry.util.b_2, r1_2, I0_2, j4.r_2, Ua.y_2 {

    /**
     * Keeps only value as target and fixes kind at 15, dropping the other four arguments; invoke
     * then takes its else branch and copies a_5 from this H1.g_2 into the listener.
     */
    constructor(first: f4.a_2, second: m4.j_2, value: H1.g_2, error: IOException, flag: Boolean) : this(value, 15)

    /**
     * Takes kind first and target last; the middle argument is not stored.
     */
    constructor(kind: Int, ignored: Any?, target: Any?) : this(target, kind)

    /**
     * Only kind 4 casts target to p1_2; every other kind casts it to o1_2.
     */
    override fun a(context: Context): View = when (kind) {
        4 -> com.yandex.mobile.ads.mediation.google.d_2.b(target as p1_2, context)
        else -> com.yandex.mobile.ads.mediation.google.d_2.c(target as o1_2, context)
    }

    override fun a(list: List<*>) = (target as u_2).b(list)

    /**
     * Casts the incoming value to UsageStatsManager, so any other input type throws before E2_2.b
     * runs.
     */
    override fun apply(o: Any?): Any? = E2_2.b(target as g2_2, o as UsageStatsManager)

    /**
     * Maps the check to three results: 1 when candidate.c(key) is true, 0 when false, and -1 when
     * it throws j4.p_2; other exceptions propagate.
     */
    override fun b(o: Any?): Int {
        val key = target as R3.h_2
        val candidate = o as j4.j_2
        return try {
            if (candidate.c(key)) 1 else 0
        } catch (e: j4.p_2) {
            -1
        }
    }

    /**
     * The config argument is not read; a fresh Y9.b_2 built from 18 supplies both the value stored
     * on the scope and the fields of the M1_2.
     */
    override fun c(config: Y9.b_2) {
        val sentryId = Y9.b_2(18)
        val scope = target as J0_2
        scope.q = sentryId
        val m1 = M1_2(
            sentryId.c as SentryId,
            sentryId.d as O1_2,
            "default",
            null, null,
        )
        m1.k = "auto"
        // Each observer gets the new M1_2 together with the scope, after scope.q has already been
        // replaced.
        for (observer in scope.j.scopeObservers) observer.a(m1, scope)
    }

    override fun e(event: J0_2) {
        when (kind) {
            19 -> {
                val holder = target as io.sentry.android.core.L_2
                // Only records a value while the counter is still 0, so the first event carrying a
                // date wins and later events leave it unchanged.
                if (holder.b.get() == 0L) {
                    event.k?.let { reason ->
                        reason.b?.clone()?.let {
                            // Stores the cloned date as epoch milliseconds.
                            holder.b.set((reason.b!!.clone() as Date).time)
                        }
                    }
                }
            }

            20 -> {
                val seen = target as AtomicBoolean
                // Sets the flag when the event's k carries a non-null b; nothing here clears it
                // again.
                event.k?.let { reason ->
                    reason.b?.clone()?.let { seen.set(true) }
                }
            }

            21 -> {
                val tracker = target as io.sentry.android.core.internal.gestures.f_2
                // Holds the lock on event.m and calls event.b() only when event.a is the very same
                // instance as tracker.g (identity, not equality).
                synchronized(event.m) {
                    if (event.a === tracker.g) event.b()
                }
            }

            22 -> event.c((target as io.sentry.android.replay.capture.f_2).i())

            else -> {
                // Default branch: copies replay.i() into the event, then reads it back so the
                // stored tail matches what the event holds.
                val replay: io.sentry.android.replay.capture.c_2 =
                    target as io.sentry.android.replay.capture.p_2
                event.c(replay.i())
                val current = event.c
                // Keeps the text after the last dot, or the whole string when there is none:
                // "a.b.Foo" gives "Foo", "Foo" stays "Foo", and null stays null.
                val tail = if (current != null) current.substringAfterLast('.', current) else null
                // Writes the tail through the delegated property described by entry 2 of c_2.r.
                replay.m.setValue(replay, io.sentry.android.replay.capture.c_2.r[2], tail)
            }
        }
    }

    override fun f(): Any = (target as io.sentry.cache.b_2).b.serializer

    /**
     * Returns the captured target itself after checking its type.
     */
    override fun get(): Any = target as Ba.h_2

    override fun invoke(o: Any?) {
        // Kinds 7 to 12 hand a value taken from target to an R3.x_2 listener; kinds 13 and up
        // update fields of an f4.j_2 instead.
        when (kind) {
            7 -> (o as R3.x_2).n(target as R3.s_2)
            8 -> (o as R3.x_2).l(target as S3.d_2)
            9 -> (o as R3.x_2).e(target as Y3.c_2)
            10 -> (o as R3.x_2).c(target as R3.e_2)
            11 -> (o as R3.x_2).n((target as e4.w_2).b.J)
            12 -> (o as R3.x_2).m(target as Metadata)
            13 -> (o as f4.j_2).let { p ->
                val delta = target as h4.a_2
                // Adds the offsets rather than replacing: x = 10 with h = 3 becomes 13, and y
                // grows by f the same way.
                p.x += delta.h
                p.y += delta.f
            }

            // Replaces any earlier error on the target object with this one.
            14 -> (o as f4.j_2).n = target as ExoPlaybackException
            else -> (o as f4.j_2).let { p ->
                p.v = (target as H1.g_2).a_5
            }
        }
    }

    override fun onInitializationComplete() =
        isg.b(target as com.yandex.mobile.ads.mediation.ironsource.o0_2.isa)

    override fun onMethodCall(call: Jb.o_2, result: Jb.q_2) {
        // Kind 3 goes to the banner factory, kind 16 handles the story platform view commands, and
        // any other kind delegates to a kb.a_2 handler.
        when (kind) {
            3 -> BannerAdViewFactory.c(target as BannerAdCommandHandlerProvider, call, result as Ib.i_2)

            16 -> {
                // If the arguments are not a Map they become null, and every branch that needs an
                // argument then does nothing. No known command replies through result; an
                // unknown method name answers notImplemented.
                val arguments = call.b as? Map<*, *>
                val method = call.a
                // A call without a method name gets no reply at all, not even notImplemented.
                if (method != null) {
                    val plugin = target as PeltedorPlatformView
                    when (method) {
                        "closeStory" -> {
                            val view = plugin.view
                            // Passes false where pauseStory passes true, and does not set
                            // pausedByHost, so a later resumeStory ignores this pause.
                            view.player?.pauseOrClose(null, false)
                        }

                        "approveCartChange" -> {
                            // The pending entry for responseId holds the approve callback as its
                            // second element.
                            val responseId = arguments?.get("responseId") as? String
                            if (responseId != null) {
                                val pending = plugin.pendingCartAnswers[responseId]
                                val onApprove = pending?.second as ((Any?) -> Any?)?
                                val cart = arguments?.get("cart") as? Map<*, *>
                                // A missing or non-map cart still answers the approval, with null
                                // instead of a parsed cart.
                                if (cart != null && onApprove != null) {
                                    onApprove.invoke(PeltedorPlatformView.parseCart(cart))
                                } else {
                                    onApprove?.invoke(null)
                                }
                                // Removing the entry after answering means a repeated answer with
                                // the same responseId finds nothing and calls no callback.
                                plugin.pendingCartAnswers.remove(responseId)
                            }
                        }

                        "rejectCartChange" -> {
                            // The pending entry's third element is the reject callback.
                            val responseId = arguments?.get("responseId") as? String
                            if (responseId != null) {
                                val pending = plugin.pendingCartAnswers[responseId]
                                val onReject = pending?.third as ((Any?) -> Any?)?
                                val failMessage = arguments?.get("failMessage") as? String
                                if (failMessage != null && onReject != null) {
                                    onReject.invoke(STRCartEventResult(failMessage))
                                }
                                // The entry is removed even when failMessage is missing and the
                                // callback was not called, so that request is dropped without an
                                // answer.
                                plugin.pendingCartAnswers.remove(responseId)
                            }
                        }

                        "updateCart" -> {
                            // A missing or non-map cart leaves the view's cart unchanged.
                            val cart = arguments?.get("cart") as? Map<*, *>
                            if (cart != null) {
                                plugin.view.updateCart(PeltedorPlatformView.parseCart(cart))
                            }
                        }

                        "resumeStory" -> {
                            val view = plugin.view
                            // Resuming only happens after pauseStory has set pausedByHost, so a resume
                            // without an earlier pause is ignored.
                            if (view.pausedByHost) {
                                view.pausedByHost = false
                                val playback = view.player
                                if (playback != null) {
                                    Handler(Looper.getMainLooper()).post { PlaybackResumeLambda(playback, 2)() }
                                }
                            }
                        }

                        "openStoryUri" -> {
                            val view = plugin.view
                            val uri = Uri.parse(arguments?.get("uri") as? String)
                            val sanitizer = UrlQuerySanitizer(uri.toString())
                            // The group query parameter g is required; without it nothing opens
                            // and deepLink is not set.
                            val groupId = sanitizer.getValue("g")
                            if (groupId != null) {
                                val storyId = sanitizer.getValue("s")
                                // A missing play parameter falls back to the value "default".
                                val playMode = PlayMode.getFromValue(sanitizer.getValue("play") ?: "default")
                                // deepLink is set before posting, so it is already in place when the
                                // runnable runs on the main thread.
                                view.deepLink = uri
                                Handler(Looper.getMainLooper()).post { view.openStoryOrKeep(groupId, storyId, playMode) }
                            }
                        }

                        "pauseStory" -> {
                            val view = plugin.view
                            // Setting the flag before pausing lets the next resumeStory act on
                            // this pause.
                            view.pausedByHost = true
                            view.player?.pauseOrClose(null, true)
                        }

                        "hydrateProducts" -> {
                            val products = arguments?.get("products") as? List<*>
                            if (products != null) {
                                // Each element is cast to Map; a non-map element throws before
                                // hydratedProducts is assigned, so the view keeps its previous
                                // list.
                                val hydrated = ArrayList<STRProductItem>(products.size)
                                for (product in products) {
                                    hydrated.add(PeltedorPlatformView.parseProductItem(product as Map<*, *>))
                                }
                                val view = plugin.view
                                view.hydratedProducts = hydrated
                            }
                        }

                        "refresh" -> {
                            val view = plugin.view
                            // Requests the stories again from the API data source.
                            PeltedorView.request(view, PeltedorDataSource.API, null, null, 6)
                        }

                        "openStory" -> {
                            val view = plugin.view
                            // Unlike openStoryUri, a missing group id does not stop the open; it
                            // falls back to an empty id.
                            val groupId = arguments?.get("storyGroupId") as? String ?: ""
                            val storyId = arguments?.get("storyId") as? String
                            // Always opens with PlayMode.Default; this command has no play mode
                            // argument.
                            Handler(Looper.getMainLooper()).post { view.openStoryOrKeep(groupId, storyId, PlayMode.Default) }
                        }

                        else -> result.notImplemented()
                    }
                }
            }

            else -> {
                // Any Throwable from the delegate becomes an error reply whose code is the
                // handler's simple class name and whose message is the full stack trace, with no
                // details object.
                val handler: Jb.p_2 = target as kb.a_2
                try {
                    handler.onMethodCall(call, result)
                } catch (e: Throwable) {
                    val simpleName = handler.javaClass.simpleName
                    val details = e.stackTraceToString()
                    (result as Ib.i_2).error(simpleName, details, null)
                }
            }
        }
    }

    /**
     * Casts the result to AppSetIdInfo and passes it, with target, to the static b_2.b.
     */
    override fun onSuccess(o: Any?) {
        com.vungle.ads.internal.platform.b_2.b(target as com.vungle.ads.internal.platform.b_2, o as AppSetIdInfo)
    }

    /**
     * Forwards the barrier completion to the static T5_2.a with the captured instance.
     */
    override fun onWaitFinished() {
        T5_2.a(target as T5_2)
    }
}
