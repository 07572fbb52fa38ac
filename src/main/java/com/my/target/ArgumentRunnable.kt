/*
 * Holds an integer code and two values, context and target, and when run it dispatches on the code
 * to one call that combines them. Most codes cast both values and pass them to an instance method
 * on context or to a static helper. Larger inline branches fold a batched playback update into a
 * player, deliver a posted message unless it was cancelled, and register providers either once or
 * into a buffered set. The two values are only as typed as the selected branch's casts require, so
 * a code paired with the wrong objects fails when run executes, not when the object is built.
 */
package com.my.target

import R3.E_2

import android.content.Context
import android.webkit.WebView
import android.widget.ProgressBar

import com.google.android.exoplayer2.ExoPlaybackException
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.S_2
import com.vungle.ads.T_2
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadInitializer
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadJob

import e4.Q_2

import java.util.Arrays
import java.util.HashMap

/** Runs one of several deferred calls on [context] with one argument [target], selected by [opcode]. */
class ArgumentRunnable(opcode: Int, context: Any?, target: Any?) : Runnable {

    /**
     * Values 0 to 28 select their own branch. Every other value takes the final else branch.
     */
    @JvmField
    val opcode: Int = opcode

    /**
     * Usually the receiver or first operand of the call. Its type depends on opcode, and it is an
     * Android Context in none of the branches.
     */
    @JvmField
    val context: Any? = context

    /**
     * The argument passed with context. Branches 0, 3 and 5 cast it to Context, and others cast it
     * to strings, maps, views or SDK objects.
     */
    @JvmField
    val target: Any? = target

    /**
     * Fixes opcode at 19. Branch 19 hands the Context to the helper first and the i_2 second, the
     * same order as this constructor's parameters.
     */
    constructor(target: Context?, context: com.vungle.ads.internal.util.i_2?) : this(19, context, target)

    override fun run() {
        when (opcode) {
            0 -> (context as f2).a(target as Context?)
            1 -> (context as k1_2).a(target as HashMap<*, *>?)
            2 -> (context as la_2).f(target as String?)
            3 -> (context as la_2).a(target as Context?)
            4 -> (context as n6_2).a(target as ProgressBar?)
            5 -> (context as s5_2).a(target as Context?)
            6 -> (context as x5_2.d_2).a(target as String?)
            7 -> BiddingBaseManager.a(context as BiddingBaseManager?, target as BiddingSignals?)
            8 -> BiddingBaseManager.b(context as BiddingBaseManager?, target as String?)
            9 -> ShowOperationState.b(context as ShowOperationState?, target as String?)
            10 -> ShowOperationState.d(
                context as ShowOperationState?,
                target as UnityAds.UnityAdsShowCompletionState?
            )
            11 -> com.vungle.ads.O_2.a(context as com.vungle.ads.O_2?, target as com.vungle.ads.q1_2?)
            12 -> S_2.b(context as T_2?, target as com.vungle.ads.q1_2?)
            13 -> com.vungle.ads.p0_2.c(context as com.vungle.ads.x0_2?, target as com.vungle.ads.q1_2?)
            14 -> com.vungle.ads.internal.j0_2.a(
                context as com.vungle.ads.internal.j0_2?,
                target as com.vungle.ads.q1_2?
            )
            15 -> com.vungle.ads.internal.load.e_2.b(
                context as com.vungle.ads.internal.load.i_2?,
                target as com.vungle.ads.internal.downloader.n_2?
            )
            16 -> com.vungle.ads.internal.network.l_2.a(
                context as com.vungle.ads.internal.network.l_2?,
                target as String?
            )
            17 -> com.vungle.ads.internal.platform.b_2.a(
                context as com.vungle.ads.internal.platform.b_2?,
                target as E0.a_2?
            )
            18 -> com.vungle.ads.internal.ui.n_2.b(context as com.vungle.ads.internal.ui.n_2?, target as WebView?)
            19 -> com.vungle.ads.internal.util.i_2.b(target as Context?, context as com.vungle.ads.internal.util.i_2?)
            20 -> com.vungle.ads.internal.util.r_2.b(context as String?, target as rc.n_2?)
            21 -> com.vungle.ads.internal.util.r_2.a(context as String?, target as ((Any?) -> Any?)?)
            22 -> BackgroundDownloadJob.a(context as BackgroundDownloadJob?, target as BackgroundDownloadInitializer?)
            23 -> {
                val activity = context as e.n_2
                val dispatcher = target as e.y_2
                e.n_2.`_access$addObserverForBackInvoker`(activity, dispatcher)
            }
            24 -> {
                val player = context as e4.z_2
                val updateResult = target as e4.C_2

                // C counts operations that are still pending. Each update subtracts its c, and the
                // update is applied only when the count reaches zero, so earlier batched results
                // only set flags. For example, C of 3 with c of 2 leaves 1, and the player call is
                // skipped.
                player.C -= updateResult.c
                val pendingOperations = player.C

                if (updateResult.d) {
                    // E stays true from any update in the batch until the count reaches zero, so a
                    // discontinuity reported by an earlier update still counts when the final one
                    // is applied.
                    player.D = updateResult.e
                    player.E = true
                }

                if (updateResult.f) {
                    player.F = updateResult.g
                }

                if (pendingOperations == 0) {
                    val timeline = updateResult.b.a

                    // Going from a non-empty current timeline in a0.a to an empty new one resets
                    // b0 to -1 and c0 to 0.
                    if (!player.a0.a.p() && timeline.p()) {
                        player.b0 = -1
                        player.c0 = 0L
                    }

                    if (!timeline.p()) {
                        // The window list must be as long as player.o. The loop then writes each
                        // window into the o entry at the same index.
                        val windows = Arrays.asList(*(timeline as e4.S_2).j)
                        c4.b_2.g(windows.size == player.o.size)
                        for (i in windows.indices) {
                            (player.o.get(i) as e4.y_2).b = windows[i] as R3.G_2
                        }
                    }

                    var positionDiscontinuity = true
                    val newWindowStartPositionUs: Long

                    if (player.E) {
                        // This is a discontinuity unless both the new period id b equals a0.b and
                        // the position d equals a0.r.
                        if (updateResult.b.b.equals(player.a0.b) && updateResult.b.d == player.a0.r) {
                            positionDiscontinuity = false
                        }

                        // After timeline.g fills period for the new period uid, the start is the
                        // period position plus period.g. For example, 5000000 plus 2000000 gives
                        // 7000000. An empty timeline, or a period id whose a() is true, uses the
                        // raw position d instead.
                        newWindowStartPositionUs = if (positionDiscontinuity) {
                            if (!timeline.p() && !updateResult.b.b.a()) {
                                val newPlaybackInfo = updateResult.b
                                val newMediaPeriodId = newPlaybackInfo.b
                                val periodPositionUs = newPlaybackInfo.d
                                val periodUid = newMediaPeriodId.a
                                val period: E_2 = player.n
                                timeline.g(periodUid, period)
                                periodPositionUs + period.g
                            } else {
                                updateResult.b.d
                            }
                        } else {
                            -9223372036854775807L
                        }
                    } else {
                        // Without E there is no discontinuity, and the same constant
                        // -9223372036854775807L used in the no-discontinuity path above is passed.
                        newWindowStartPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }

                    // Cleared so that the next batch of updates starts without a carried-over
                    // discontinuity.
                    player.E = false

                    player.z(
                        updateResult.b,
                        1,
                        player.F,
                        false,
                        positionDiscontinuity,
                        player.D,
                        newWindowStartPositionUs,
                        -1
                    )
                }
            }
            25 -> {
                val message = target as Q_2
                try {
                    // A message cancelled after it was posted is dropped unhandled.
                    synchronized(message) {
                        // This return leaves run without calling b(true), so a cancelled message
                        // is never marked the way a delivered one is.
                        if (message.canceled) return
                    }
                    try {
                        message.a.handleMessage(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (exception: ExoPlaybackException) {
                    // Only ExoPlaybackException is logged and rethrown wrapped in RuntimeException.
                    // Other exceptions propagate unwrapped, after b(true).
                    c4.b_2.k(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        exception
                    )
                    throw RuntimeException(exception)
                }
            }
            26 -> {
                val lazyProvider = context as f8.o_2
                val provider = target as q8.a_2?

                if (lazyProvider.b !== f8.o_2.d) {
                    // b must still hold the f8.o_2.d marker, so a second call throws. Under the
                    // lock, the pending handler a is taken and the provider replaces the marker;
                    // the handler then receives the provider.
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: q8.b_2?
                synchronized(lazyProvider) {
                    handler = lazyProvider.a
                    lazyProvider.a = null
                    lazyProvider.b = provider
                }
                // The handler is called outside the lock, and only if one was waiting in a.
                // Otherwise the provider is just stored in b.
                handler?.a(provider)
            }
            27 -> {
                val lazySet = context as f8.n_2
                val provider = target as q8.a_2?
                synchronized(lazySet) {
                    // While b is null, providers queue up unresolved in a. Once b exists,
                    // provider.get() is called at once and its result is added, so a null provider
                    // throws NullPointerException only on that path.
                    if (lazySet.b == null) {
                        lazySet.a.add(provider)
                    } else {
                        lazySet.b.add(provider!!.get())
                    }
                }
            }
            // Only the key of the map entry is used: it is cast to n8.b_2 and given the target.
            // The entry's value is ignored.
            28 -> ((context as Map.Entry<*, *>).key as n8.b_2).a(target as n8.a_2?)
            else -> {
                val listener = context as g4.g_2
                val counters = target as h4.a_2
                // The empty synchronized block takes counters' monitor, so this thread waits until
                // no other thread holds it before going on.
                synchronized(counters) {}
                val player = listener.b
                c4.u_2.a
                val collector = player.b.q
                collector.A(collector.x(collector.f.g as m4.q_2?), 1013, f4.d_2(9))
            }
        }
    }
}
