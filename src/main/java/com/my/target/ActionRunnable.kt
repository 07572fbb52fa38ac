/*
 * Holds one object and an integer code, and when run it dispatches on the code to a single action
 * on that object. Most codes cast the object to one expected type and call one instance method or
 * static helper with it. A few codes do more inline work: they clear a pending runnable, release
 * child views before removing them, reset a flag once a registry is empty, or re-apply state while
 * a flag is set. If the object's runtime type does not match the code, run fails with a
 * ClassCastException.
 */
package com.my.target

import com.my.tracker.recsys.OfferRequest
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadInitializer
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadJob
import com.yandex.mobile.ads.mediation.unityads.uat

import e4.V_2

/** Runs one of several deferred calls on a single captured [target], selected by [opcode]. */
class ActionRunnable(target: Any?, opcode: Int) : Runnable {

    /**
     * The object the chosen action works on. Its runtime type must match the cast that opcode's
     * branch uses.
     */
    @JvmField
    val target: Any? = target

    /**
     * Values 0 to 28 each have their own branch. Any other value, including a negative one, takes
     * the else branch.
     */
    @JvmField
    val opcode: Int = opcode

    override fun run() {
        when (opcode) {
            // A cast to a non-null type fails on a null target. Codes that use nullable casts,
            // such as 5 to 13, pass a null target on to the static helper.
            0 -> (target as t4_2).q()
            1 -> (target as w2_2).a()
            2 -> (target as y8_2).b()
            3 -> (target as ya_2).a()
            4 -> (target as com.my.tracker.obfuscated.b0_2).a()
            5 -> com.my.tracker.obfuscated.c_2.b(target as com.my.tracker.obfuscated.c_2?)
            6 -> com.my.tracker.obfuscated.d0_2.a(target as com.my.tracker.obfuscated.d0_2?)
            7 -> com.my.tracker.obfuscated.p_2.l(target as com.my.tracker.obfuscated.p_2?)
            8 -> OfferRequest.c(target as OfferRequest?)
            9 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener?)
            10 -> BiddingBaseManager.c(target as BiddingBaseManager?)
            11 -> ShowOperationState.a(target as ShowOperationState?)
            12 -> BannerView.a(target as BannerView?)
            13 -> ScarBannerContainer.a(target as ScarBannerContainer?)
            14 -> (target as IUnityAdsInitializationListener).onInitializationComplete()
            15 -> com.vungle.ads.r_2.b(target as com.vungle.ads.internal.executor.n_2?)
            16 -> com.vungle.ads.O_2.b(target as com.vungle.ads.O_2?)
            17 -> com.vungle.ads.internal.p0_2.a(target as dc.f_2?)
            18 -> com.vungle.ads.internal.load.i_2.a(target as com.vungle.ads.internal.load.i_2?)
            19 -> com.vungle.ads.internal.util.i_2.a(target as com.vungle.ads.internal.util.i_2?)
            20 -> BackgroundDownloadJob.c(target as BackgroundDownloadInitializer?)
            21 -> uat.b(target as uat?)
            // The pending runnable in c runs at most once per value: c is set to null only after
            // it returns. If run() throws, c keeps it and a later run of this code will try it
            // again.
            22 -> {
                val reporter = target as e.k
                val pending = reporter.c
                if (pending != null) {
                    pending.run()
                    reporter.c = null
                }
            }
            23 -> e.o_2.a(target as e.o_2?)
            24 -> (target as V_2).c()
            // Each child goes to the release visitor first, and then all children are removed
            // together. The loop reads childCount again on every pass, and a null child at an
            // index below that count throws IndexOutOfBoundsException.
            25 -> {
                val container = target as ea.r_2
                var index = 0
                while (index < container.childCount) {
                    val next = index + 1
                    val child = container.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    android.support.v4.media.session.a_2.X(container.`getReleaseViewVisitor$div_release`(), child)
                    index = next
                }
                container.removeAllViews()
            }
            26 -> {
                val tracker = target as E.n_2
                val registry = tracker.d as x8.p_2
                val iterator = (registry.b as ArrayList<*>).iterator()
                // If registry.b has any element, the throwable returned by Ib.l_2.e is thrown and
                // tracker.b is left unchanged. Only an empty list lets the flag be reset.
                if (iterator.hasNext()) {
                    throw Ib.l_2.e(iterator)
                }
                tracker.b = false
            }
            27 -> {
                val collector = target as f4.g_2
                // A gets the value of v() before h.i() runs, so h.i() is reached only if A returns
                // normally.
                collector.A(collector.v(), 1028, f4.d_2(14))
                collector.h.i()
            }
            28 -> (target as f5.i_2).k()
            else -> {
                val controller = target as fa.e_2
                // a runs with the controller's own field a and true only when d is set. d is then
                // cleared, which happens only if a did not throw.
                if (controller.d) {
                    controller.a(controller.a, true)
                }
                controller.d = false
            }
        }
    }
}
