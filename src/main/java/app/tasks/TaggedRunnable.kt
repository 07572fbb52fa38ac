/*
 * Bundles many unrelated deferred actions into one Runnable type. The constructor stores a target
 * object and an integer tag. run() switches on the tag, casts the target to the type that tag
 * expects and performs one action on it. Most tags are a single call. The larger ones delegate a
 * constraint-tracked worker, drain a pending callback, count down a counter or adjust presenter
 * and player state. Tag 1 cooperates with tag 2: it attaches a new TaggedRunnable with tag 2 so
 * that its constraint-tracking job is cancelled once the worker's result is set.
 */
package app.tasks

import kotlinx.coroutines.Job
import app.camera.imaging.CaptureSession
import app.dispatch.BadgeCountdownTimer
import app.dispatch.GroupListOwner
import app.dispatch.PluginBinding
import workmanager.ConstraintTrackingWorker
import androidx.work.ListenableWorker
import workertags.Logger
import workertags.LogTags
import futures.Cancelled
import text.Format
import executors.Listener
import controllers.ConstraintController
import tracking.WorkConstraintsTracker
import executing.WorkTaskExecutor
import workmanager.WorkManagerImpl
import plugins.FlutterPluginContext
import presenting.AppStateNode
import presenting.Presenter
import app.peltedor.binding.PeltedorView
import com.chartboost.sdk.impl.u1_2
import com.chartboost.sdk.impl.u7_2
import com.chartboost.sdk.impl.w5_2
import com.chartboost.sdk.impl.x1_2
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Ca_2
import com.inmobi.media.I6
import com.inmobi.media.Ic_2
import com.inmobi.media.J2_2
import android.os.HandlerThread
import android.os.Process
import android.util.Log
import android.view.View
import cancellation.CancellableTask
import holders.Holder
import counting.Counter
import rendering.RenderHost
import dispatching.Dispatcher
import views.DelayedView
import views.Manager
import workers.Worker
import playback.Controller
import playback.Player
import listeners.PlayerHolder
import flushing.Flusher

/**
 * Runs one of several deferred actions on [target]; [tag] selects which one.
 */
class TaggedRunnable(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : Runnable {
    override fun run() {
        // A target whose type does not match its tag fails the cast with ClassCastException. Any
        // tag not listed, including negative ones, falls to the final branch.
        when (tag) {
            0 -> (target as CaptureSession).close()
            1 -> {
                val c = target as ConstraintTrackingWorker
                // An already-cancelled future is left untouched, so nothing is started or set for
                // a stopped worker.
                if (c.future.value !is Cancelled) {
                    // The delegate's class name comes from the input data; a null or empty name
                    // ends in Failure in the else branch below.
                    val s = c.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = Logger.get()
                    if (s != null && s.length != 0) {
                        // The factory builds the delegate from that name, and it is stored on the
                        // worker before the null check, so the later start step reads it back from
                        // there.
                        val delegate = c.workerFactory.a(c.applicationContext, s, c.workerParameters)
                        c.delegate = delegate
                        if (delegate == null) {
                            logger.a(LogTags.TAG, "No worker to delegate to.")
                            c.future.set(ListenableWorker.Result.Failure())
                        } else {
                            val workManagerImpl = WorkManagerImpl.getInstance(c.applicationContext)
                            val workSpecDao = workManagerImpl.workDatabase.workSpecDao()
                            // The work spec is looked up by this worker's id. Without it the
                            // constraints cannot be checked, so the result is Failure.
                            val workSpec = workSpecDao.getWorkSpec(c.id.toString())
                            if (workSpec == null) {
                                c.future.set(ListenableWorker.Result.Failure())
                            } else {
                                val constraintController = ConstraintController(workManagerImpl.trackers)
                                val dispatcher = (workManagerImpl.workTaskExecutor as WorkTaskExecutor).taskCoroutineDispatcher
                                // Starts listening for constraint changes, with the worker as the
                                // callback. The returned job is what the tag 2 listener cancels.
                                val job = WorkConstraintsTracker.listen(constraintController, workSpec, dispatcher, c)
                                // Stops tracking constraints once the result is settled.
                                c.future.addListener(TaggedRunnable(job, 2), Listener(4))
                                // Constraints are checked once here. If they are met, the delegate
                                // starts now; otherwise the worker asks for Retry without ever
                                // starting it.
                                if (constraintController.areAllConstraintsMet(workSpec)) {
                                    logger.a(LogTags.TAG, "Constraints met for delegate " + s)
                                    try {
                                        val delegateWorker = c.delegate!!
                                        val task = delegateWorker.startWork()
                                        // When the delegate's task completes, a PairedRunnable
                                        // with tag 2 runs on the background executor with the
                                        // worker and that task.
                                        task.addListener(PairedRunnable(2, c, task), c.backgroundExecutor)
                                    } catch (e: Throwable) {
                                        val logTag = LogTags.TAG
                                        val message = Format.concat("Delegated worker ", s, " threw exception in startWork.")
                                        // The stack trace is logged only when the logger's level
                                        // admits debug.
                                        if (logger.a <= Log.DEBUG) {
                                            Log.d(logTag, message, e)
                                        }
                                        // Reading the unmet flag and setting the result happen
                                        // together under the worker's lock. Constraints that
                                        // turned unmet during startup give Retry rather than
                                        // Failure.
                                        synchronized(c.lock) {
                                            if (c.areConstraintsUnmet) {
                                                logger.a(logTag, "Constraints were unmet, Retrying.")
                                                c.future.set(ListenableWorker.Result.Retry())
                                            } else {
                                                c.future.set(ListenableWorker.Result.Failure())
                                            }
                                        }
                                    }
                                } else {
                                    logger.a(LogTags.TAG, "Constraints not met for delegate " + s + ". Requesting retry.")
                                    c.future.set(ListenableWorker.Result.Retry())
                                }
                            }
                        }
                    } else {
                        logger.b(LogTags.TAG, "No worker to delegate to.")
                        c.future.set(ListenableWorker.Result.Failure())
                    }
                }
            }
            2 -> (target as Job).cancel(null)
            3 -> Flusher.flush(target as Flusher)
            4 -> {
                val c = target as Holder
                // Releases at most once: the field is cleared afterwards, so a second run finds
                // null and does nothing.
                c.releaser?.release(null)
                c.releaser = null
            }
            5 -> {
                val c = target as GroupListOwner
                // Clearing the scheduled task and taking the pending callback happen under one
                // lock. The callback is cleared before it is dispatched, so a later run cannot
                // dispatch it twice.
                synchronized(c.lock) {
                    c.scheduledTask = null
                    val pending = c.pendingCallback
                    if (pending != null) {
                        c.pendingCallback = null
                        c.dispatch(pending)
                    }
                }
            }
            6 -> (target as BadgeCountdownTimer).tick()
            7 -> {
                val c = target as Counter
                synchronized(c.lock) {
                    // A closed counter ignores further runs. Example: remaining 1 drops to 0 and
                    // finish() is called; a later run takes it to -1 and stores an
                    // IllegalStateException instead of finishing again.
                    if (!c.closed) {
                        c.remaining -= 1L
                        val remaining = c.remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                // JVM monitors are reentrant, so taking the same lock again while
                                // already holding it does not block.
                                synchronized(c.lock) {
                                    c.error = error
                                }
                            } else {
                                c.finish()
                            }
                        }
                    }
                }
            }
            8 -> (target as RenderHost).engine.fontManager.prefetchDefaultFontManager()
            9 -> {
                val c = (target as PluginBinding).context
                val presenter = (c as FlutterPluginContext).presenter as Presenter?
                if (presenter != null) {
                    val st: AppStateNode = presenter.stateNode
                    android.support.v4.media.session.a_2.h()
                    if (!st.active && !st.stopped) st.stopped = true
                }
            }
            // Scrolls to the first position only when a recycler view is returned; a null result
            // skips the scroll.
            10 -> PeltedorView.recyclerViewOf(target as PeltedorView)?.scrollToPosition(0)
            11 -> Dispatcher.dispatchPending(target as Dispatcher)
            12 -> {
                val controller = target as Controller
                // The player is paused only when its state is exactly 4; every other state is left
                // alone.
                if (controller.player.state == 4) controller.player.setPlaying(false)
            }
            13 -> {
                val holder = target as PlayerHolder
                if ((holder.player as Player).state == 9) (holder.player as Player).release()
            }
            14 -> (target as CancellableTask).cancel(true)
            15 -> (target as HandlerThread).quit()
            16 -> {
                // The audio priority is set on whichever thread runs this, and it is not restored
                // after the wrapped runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
                (target as Runnable).run()
            }
            17 -> (target as Worker).shutdown()
            // Tags 18 to 23 and 26 onward each pass the target to a call on its own type.
            18 -> InMobiAudio.a(target as InMobiAudio)
            19 -> com.chartboost.sdk.impl.a_2.a(target as com.chartboost.sdk.impl.a_2)
            20 -> (target as u1_2).c()
            21 -> u7_2.a(target as u7_2)
            22 -> w5_2.a(target as w5_2)
            23 -> x1_2.a(target as x1_2)
            // Shows the wrapped view by setting it VISIBLE, whatever its visibility was before.
            24 -> (target as DelayedView).view.visibility = View.VISIBLE
            25 -> Manager.refreshNow(target as Manager)
            26 -> Ca_2.a(target as Ca_2)
            27 -> I6.a(target as I6)
            28 -> Ic_2.a(target as Ic_2)
            else -> J2_2.a(target as J2_2)
        }
    }
}
