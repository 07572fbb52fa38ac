/*
 * Carries an integer id and four untyped values (name, callback, context and url), and when run it
 * dispatches on id to a single call. The constructors fill the same four fields from different
 * parameter orders. One constructor always sets id to 6, and the rest take id as their first or
 * last parameter. Each branch casts the fields to whatever its call needs, in an order fixed by
 * that branch and not by the field names. Inline branches attach a window draw listener, hand work
 * to schedulers, and forward camera capture callbacks.
 */
package com.my.target

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Window
import android.widget.ImageView

import androidx.work.impl.WorkDatabase

import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.my.tracker.recsys.OfferRequest
import com.yandex.mobile.ads.impl.m10
import com.yandex.mobile.ads.impl.ni0
import com.yandex.mobile.ads.impl.ot0
import com.yandex.mobile.ads.impl.v11
import com.yandex.mobile.ads.impl.x31

import io.appmetrica.analytics.impl.D0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.io.File

/** Runs one of several deferred calls with four captured values, selected by [id]. */
class DispatchRunnable : Runnable {

    /**
     * Values 0 to 19 have their own branch. Any other value ends in onCaptureFailed.
     */
    @JvmField
    val id: Int

    /**
     * The field names fix no role. In branch 14, url is cast to Window.Callback and callback to
     * Runnable, and in branch 13, callback is a String.
     */
    @JvmField
    val name: Any?

    @JvmField
    val callback: Any?

    @JvmField
    val context: Any?

    @JvmField
    val url: Any?

    constructor(id: Int, url: String?, name: Any?, callback: Any?, context: Any?) {
        // Takes id first and types only url, as a String. The other three values stay untyped
        // until run casts them.
        this.id = id
        this.name = name
        this.callback = callback
        this.context = context
        this.url = url
    }

    /**
     * Takes a Context first and id last. The Context lands in context, which branches 1, 6 and 11
     * cast back to Context.
     */
    constructor(context: Context?, name: Any?, url: Any?, callback: Any?, id: Int) {
        this.id = id
        this.context = context
        this.name = name
        this.url = url
        this.callback = callback
    }

    constructor(
        context: Context?,
        url: String?,
        name: com.vungle.ads.internal.j0_2?,
        callback: dc.f_2?
    ) {
        // id is fixed at 6 so that branch 6 finds these four values with the exact types its casts
        // expect.
        this.id = 6
        this.context = context
        this.url = url
        this.name = name
        this.callback = callback
    }

    constructor(name: Any?, url: Any?, callback: Any?, context: Any?, id: Int) {
        this.id = id
        this.name = name
        this.url = url
        this.callback = callback
        this.context = context
    }

    constructor(
        name: kotlin.jvm.internal.Ref.ObjectRef<*>?,
        callback: m10?,
        url: String?,
        context: Any?,
        id: Int
    ) {
        // Typed for m10 branches 9 and 10, which cast name to Ref.ObjectRef and callback to m10.
        this.id = id
        this.name = name
        this.callback = callback
        this.url = url
        this.context = context
    }

    override fun run() {
        when (id) {
            0 -> ra.b(
                name as ra?,
                url as String?,
                callback as f5_2.a_2?,
                context as Context?
            )
            1 -> com.my.tracker.obfuscated.c0_2.b(
                context as Context?,
                name as com.my.tracker.obfuscated.a1_2?,
                url as com.my.tracker.obfuscated.p_2?,
                callback as com.my.tracker.obfuscated.w0_2?
            )
            2 -> com.my.tracker.obfuscated.t_2.c(
                name as ArrayList<*>?,
                url as String?,
                callback as com.my.tracker.obfuscated.t_2.b_2?,
                context as Context?
            )
            3 -> PersonalizeApiClient.a(
                name as PersonalizeApiClient?,
                callback as PersonalizeApiClient.OnCompleteListener?,
                context as PersonalizeRequest?,
                url as String?
            )
            // Unlike branch 3, which casts callback to the listener and context to the request,
            // this branch reads the listener from url, the request from callback and a
            // PersonalizeResponse from context.
            4 -> PersonalizeApiClient.c(
                name as PersonalizeApiClient?,
                url as PersonalizeApiClient.OnCompleteListener?,
                callback as PersonalizeRequest?,
                context as PersonalizeResponse?
            )
            5 -> OfferRequest.b(
                name as OfferRequest.OnCompleteListener?,
                callback as OfferRequest?,
                context as List<*>?,
                url as String?
            )
            6 -> com.vungle.ads.internal.j0_2.c(
                context as Context?,
                url as String?,
                name as com.vungle.ads.internal.j0_2?,
                callback as dc.f_2?
            )
            7 -> com.vungle.ads.internal.load.e_2.a(
                name as File?,
                url as com.vungle.ads.internal.load.e_2?,
                callback as com.vungle.ads.internal.downloader.n_2?,
                context as com.vungle.ads.internal.load.i_2?
            )
            8 -> com.vungle.ads.internal.load.n_2.a(
                name as com.vungle.ads.internal.load.l_2?,
                url as com.vungle.ads.internal.util.x_2?,
                callback as com.vungle.ads.internal.downloader.p_2?,
                context as com.vungle.ads.internal.executor.n_2?
            )
            9 -> m10.e(
                name as kotlin.jvm.internal.Ref.ObjectRef<*>?,
                callback as m10?,
                url as String?,
                context as U9.b_2?
            )
            10 -> m10.b(
                name as kotlin.jvm.internal.Ref.ObjectRef<*>?,
                callback as m10?,
                url as String?,
                context as ImageView?
            )
            11 -> v11.b(
                context as Context?,
                name as ot0?,
                url as v11.a_2?,
                callback as v11?
            )
            12 -> x31.a_2.a_3.b(
                name as x31?,
                url as x31.a_2.a_3?,
                callback as ni0?,
                context as x31.a_2?
            )
            13 -> D0_2.a(
                name as D0_2?,
                url as String?,
                callback as String?,
                context as PluginErrorDetails?
            )
            14 -> {
                val window = name as Window
                val view = window.peekDecorView()
                // All of this happens only if the window already has a decor view. Otherwise
                // nothing runs, and the window callback is not set either.
                if (view != null) {
                    // The window callback is replaced before the draw listener is added, so the
                    // listener's runnable first fires with the new callback in place.
                    window.setCallback(url as Window.Callback?)
                    val drawListener = io.sentry.android.core.internal.util.f_2(view, callback as Runnable?)
                    view.viewTreeObserver.addOnDrawListener(drawListener)
                }
            }
            15 -> {
                val value = (name as i4.e_2).a
                (url as m4.t_2).u(value, callback as m4.q_2?, context as H1.g_2?)
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = name as List<androidx.work.impl.Scheduler>
                // Every scheduler receives url's a before the whole list is passed to Schedulers.schedule.
                // That call therefore sees schedulers that have already been given the value.
                for (scheduler in schedulers) {
                    // url is cast once per scheduler. With an empty list the cast never runs, and
                    // schedule is still called with the empty list.
                    scheduler.cancel((url as x3.j_2).a)
                }
                androidx.work.impl.Schedulers.schedule(callback as androidx.work.Configuration, context as WorkDatabase, schedulers)
            }
            17 -> {
                val target = name as wb.j_2
                // context goes into wb.h_2 without a cast, so any value is accepted here.
                target.a(wb.h_2(target, url as String?, callback as String?, context))
            }
            // Branches 18 and 19 and the else branch all call the CaptureCallback held in A.k's b.
            // They differ only in which method runs and whether context is a TotalCaptureResult, a
            // CaptureResult or a CaptureFailure.
            18 -> ((name as A.k).b as CameraCaptureSession.CaptureCallback)
                .onCaptureCompleted(
                    url as CameraCaptureSession,
                    callback as CaptureRequest,
                    context as TotalCaptureResult
                )
            19 -> ((name as A.k).b as CameraCaptureSession.CaptureCallback)
                .onCaptureProgressed(
                    url as CameraCaptureSession,
                    callback as CaptureRequest,
                    context as CaptureResult
                )
            else -> ((name as A.k).b as CameraCaptureSession.CaptureCallback)
                .onCaptureFailed(
                    url as CameraCaptureSession,
                    callback as CaptureRequest,
                    context as CaptureFailure
                )
        }
    }
}
