/*
 * Creates a value picked by kind each time invoke runs, to serve lazy initialisers and other
 * zero-argument call sites. Each call builds a fresh object: a new IO coroutine scope, a new
 * main-looper Handler, a random uppercase UUID string, a Default dispatcher view limited to one
 * task, a segmentation manager with its holders set, and so on. Any caching is the caller's job,
 * as with the lazy scope in BarViewTracker. The companion holds ready-made instances with arity 0,
 * and what each returns depends on the kind it is given, not on its field name.
 */
package peltedor.core

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import app.ralrirel.RalriRelHandler
import app.ralrirel.ProductStoryBuilder
import app.peltedor.model.FunctionRouter
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import peltedor.data.DataController
import peltedor.data.DataCoordinator
import peltedor.data.ItemBuffer
import peltedor.data.ValueSlot
import peltedor.routing.RouteResolver
import peltedor.segment.SegmentFilter
import peltedor.segment.SegmentationManager
import peltedor.util.SynchronizedValue
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Lambda

/**
 * Shared factory lambdas; [kind] selects the value that [invoke] creates.
 */
class SingletonFactory(arity: Int, val kind: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // A new scope is created per call; BarViewTracker wraps this in lazy, which gives one
            // scope per tracker.
            0 -> CoroutineScope(Dispatchers.IO + CoroutineName("bar_view_thread"))
            // A new set is built on every call, so callers each get their own instance.
            1 -> setOf(SelectionState.Dismissed, SelectionState.LastGroupCompleted)
            2 -> setOf(SelectionState.Selected, SelectionState.ProgrammaticallySelected, SelectionState.DeepLinkOpened)
            // Gives a 36-character hyphenated hex UUID in upper case; Locale.ENGLISH keeps the
            // case mapping the same on every device locale.
            3 -> UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
            4 -> Handler(Looper.getMainLooper())
            // Resolution runs again on each call and is not cached here.
            5 -> RouteResolver.resolve(FunctionRouter.ALPHA)
            6 -> RouteResolver.resolve(FunctionRouter.BETA)
            7 -> RouteResolver.resolve(FunctionRouter.GAMMA)
            // Each call returns its own view of Default that runs at most one task at a time, so
            // tasks run one after another only when callers share the same returned dispatcher.
            8 -> Dispatchers.Default.limitedParallelism(1)
            9 -> RouteResolver.resolve(FunctionRouter.DELTA)
            10 -> {
                // All three holders are set before the manager is returned, because load stages
                // call segments.get() and segmentedGroups.get() on it right away.
                val manager = SegmentationManager()
                manager.filter = SynchronizedValue(SegmentFilter())
                manager.segmentedGroups = SynchronizedValue(emptyMap())
                manager.segments = SynchronizedValue(LinkedHashSet())
                manager
            }
            11 -> ProductStoryBuilder()
            12 -> {
                val buffer = ItemBuffer()
                // The buffer starts with an empty, mutable list.
                buffer.items = ArrayList()
                buffer
            }
            13 -> {
                val slot = ValueSlot()
                // The slot's holder starts out holding null.
                slot.holder = SynchronizedValue(null)
                slot
            }
            14 -> DataController()
            15 -> DataCoordinator()
            16 -> RouteResolver.resolve(FunctionRouter.EPSILON)
            17 -> RalriRelHandler()
            18 -> RouteResolver.resolve(FunctionRouter.ZETA)
            // A fresh PointF at the origin is created per call, so a caller can change it in place
            // without affecting others.
            19 -> PointF(0f, 0f)
            // Kinds 20 through 24 and every unlisted kind each build a new Handler on the main
            // looper.
            20 -> Handler(Looper.getMainLooper())
            21 -> Handler(Looper.getMainLooper())
            22 -> Handler(Looper.getMainLooper())
            23 -> Handler(Looper.getMainLooper())
            24 -> Handler(Looper.getMainLooper())
            // Kinds 25 through 28 do nothing and return Unit.
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Handler(Looper.getMainLooper())
        }
    }

    companion object {
        /**
         * BarViewTracker.scope is built lazily from this instance.
         */
        @JvmField val BAR_VIEW_SCOPE = SingletonFactory(0, 0)
        @JvmField val DISMISS_EVENTS = SingletonFactory(0, 1)
        @JvmField val SELECT_EVENTS = SingletonFactory(0, 2)
        @JvmField val RANDOM_ID_UPPER = SingletonFactory(0, 3)
        @JvmField val MAIN_HANDLER = SingletonFactory(0, 4)
        @JvmField val FEED_JSON = SingletonFactory(0, 5)
        @JvmField val SOURCE_VALUE_6 = SingletonFactory(0, 6)
        @JvmField val SOURCE_VALUE_7 = SingletonFactory(0, 7)
        @JvmField val SINGLE_THREAD_DISPATCHER = SingletonFactory(0, 8)
        @JvmField val SOURCE_VALUE_9 = SingletonFactory(0, 9)
        @JvmField val SEGMENTATION_MANAGER = SingletonFactory(0, 10)
        @JvmField val PRODUCT_STORY_BUILDER = SingletonFactory(0, 11)
        @JvmField val ITEM_BUFFER = SingletonFactory(0, 12)
        /**
         * ORIGIN_POINT uses kind 19 and returns a PointF.
         */
        @JvmField val ORIGIN_POINT = SingletonFactory(0, 19)
        @JvmField val VALUE_SLOT = SingletonFactory(0, 13)
        @JvmField val DATA_CONTROLLER = SingletonFactory(0, 14)
        @JvmField val DATA_COORDINATOR = SingletonFactory(0, 15)
        @JvmField val HANDLER_22 = SingletonFactory(0, 16)
        @JvmField val RALRI_REL_HANDLER = SingletonFactory(0, 17)
        @JvmField val HANDLER_24 = SingletonFactory(0, 18)
        @JvmField val NOOP_25 = SingletonFactory(0, 19)
        @JvmField val NOOP_26 = SingletonFactory(0, 20)
        @JvmField val NOOP_27 = SingletonFactory(0, 21)
        @JvmField val NOOP_28 = SingletonFactory(0, 22)
        @JvmField val DEFAULT_HANDLER = SingletonFactory(0, 23)
        @JvmField val HANDLER_EXTRA = SingletonFactory(0, 24)
        @JvmField val NOOP_EXTRA = SingletonFactory(0, 25)
        @JvmField val NOOP_EXTRA2 = SingletonFactory(0, 26)
        @JvmField val NOOP_EXTRA3 = SingletonFactory(0, 27)
        @JvmField val NOOP_EXTRA4 = SingletonFactory(0, 28)
        /**
         * Kind 29 has no branch of its own, so this instance reaches the else branch and returns a
         * main-looper Handler.
         */
        @JvmField val NOOP_EXTRA5 = SingletonFactory(0, 29)
    }
}
