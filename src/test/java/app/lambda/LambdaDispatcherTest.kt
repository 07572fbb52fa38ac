/*
 * Calls LambdaDispatcher as a one-argument function built from a receiver and a kind number, and
 * checks the result or side effect of each kind in turn. The kinds cover a story group bar, a
 * class-annotation loader, a type-projection formatter, a job-completion handler and two layout
 * views. The kind number alone selects the behavior, so every call pairs a receiver with the kind
 * that expects it. Each test builds its own receivers and shares only the application context.
 */
package app.lambda

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.annotations.AnnotationContext
import app.peltedor.groups.GroupBinder
import app.peltedor.groups.GroupListAdapter
import app.peltedor.groups.StoryGroupViewBase
import app.peltedor.localization.Strings
import app.peltedor.model.FunctionRouter
import app.peltedor.model.PeltedorData
import app.peltedor.model.StoryGroupItem
import app.reflect.runtime.KotlinClass
import app.text.ClassSource
import app.widgets.ClippingView
import app.widgets.GridLayout
import com.appsamurai.peltedor.StoryGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import peltedor.routing.RouteResolver
import kotlin.reflect.KTypeProjection
import kotlin.reflect.typeOf

/** The one-argument callbacks, each called as its caller calls it. */
@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A StoryGroupViewBase whose overrides do nothing, so binding and reading it exercise only the
     * base class and the dispatcher.
     */
    private class Cell(context: android.content.Context) : StoryGroupViewBase(context) {
        override fun handleEvent(storyEvent: ExoPlayer) = false
        override fun bindItem(storyItemPayload: VideoSize) {}
        override fun onDestroy() {}
        override fun onRefresh() {}
        override fun onHide() {}
        override fun populateView(storyGroup: StoryGroup?) {}
    }

    // The group bar: a cell is bound to its group (kind 22) and read out by its position (kind 23)

    @Test
    fun aGroupCellIsBoundAndReadOutWithItsPositionTitleAndSeenState() {
        // The feed resource is decoded with the serializer that RouteResolver returns for
        // FunctionRouter.ALPHA.
        val text = javaClass.getResource("/feed/stories.json")!!.readText()
        val json = RouteResolver.resolve(FunctionRouter.ALPHA)
        val groups = (json.decodeFromString(PeltedorData.serializer, text) as PeltedorData).storyGroups
        val cell = Cell(context)
        val binder = GroupBinder(Strings(context), cell)
        // Kind 22 binds the second group to the cell before the adapter reads the cell back.
        LambdaDispatcher(binder, 22).invoke(groups[1])
        val adapter = GroupListAdapter(binder, groups)
        // Pinned or plain prefix, 1-based position out of the group count, title, then seen state;
        // for two groups with the second unpinned, titled Second and unseen, this reads "Group 2
        // of 2, Second, not seen".
        val expected = (if (groups[1].pinned) "Pinned group" else "Group") + " 2 of ${groups.size}, ${groups[1].title}, " +
            if (groups[1].seen) "seen" else "not seen"
        assertEquals(expected, LambdaDispatcher(adapter, 23).invoke(cell))
        // A view that is not a group cell reads out as an empty string.
        assertEquals("", LambdaDispatcher(adapter, 23).invoke(View(context)))
    }

    // kotlin-reflect: a class's member annotations (kind 0) and its constants (PropertyConstantLoader)

    class Annotated(@field:java.lang.Deprecated val field: Int) {
        @java.lang.Deprecated fun method(value: String) = value
    }

    @Test
    fun aClassLoadedThroughItsClassSourceGivesItsMemberAnnotations() {
        val loaded = ArrayList<Any>()
        // Records every class-level annotation id it visits, in both the result list and loaded.
        val annotations = object : AnnotationContext {
            override fun visitClassAnnotation(classId: Any, source: Any, result: MutableList<Any>): Any? {
                result.add(classId)
                loaded.add(classId)
                return null
            }
        }
        // Kind 0 reads the KotlinClass through the ClassSource and builds a ClassInfo whose
        // memberAnnotations maps member signatures to annotation internal names.
        val info = LambdaDispatcher(ClassSource(), annotations, 0).invoke(KotlinClass(Annotated::class.java)) as ClassInfo
        assertEquals(listOf("java/lang/Deprecated"), info.memberAnnotations[MemberSignature("method(Ljava/lang/String;)Ljava/lang/String;")])
        assertEquals(listOf("java/lang/Deprecated"), info.memberAnnotations[MemberSignature("field#I")])
        // The field carries no constant value, so the loader returns null for it.
        assertEquals(null, PropertyConstantLoader.fromMap(info, MemberSignature("field#I")))
        assertEquals(emptyList<Any>(), EmptyValueSupplier())
    }

    @Test
    fun aTypeProjectionReadsAsItsVarianceAndType() {
        // Kind 28 needs no receiver: it writes a star projection as *, an invariant one as the
        // bare type, and the others with an in or out prefix.
        val text = LambdaDispatcher(null, 28)
        val type = typeOf<String>()
        assertEquals(listOf("*", "$type", "in $type", "out $type"), listOf(KTypeProjection.STAR,
            KTypeProjection.invariant(type), KTypeProjection.contravariant(type), KTypeProjection.covariant(type)).map { text(it) })
    }

    // WorkManager: a coroutine job's completion settles its future (kind 2), cancellation cancels it (3, 8)

    @Test
    fun aJobsCompletionSettlesOrCancelsItsFuture() {
        val failed = androidx.work.m_2()
        val cause = IllegalStateException("broken")
        // After a failure is passed in, get() throws an exception whose cause is the inner
        // IllegalStateException, not the RuntimeException that was passed.
        LambdaDispatcher(failed, 2).invoke(RuntimeException(cause))
        assertEquals(cause, runCatching { failed.b.get() }.exceptionOrNull()?.cause)
        val cancelled = androidx.work.m_2()
        // A CancellationException cancels the future instead of failing it.
        LambdaDispatcher(cancelled, 2).invoke(java.util.concurrent.CancellationException())
        LambdaDispatcher(futures.ResultFuture(), 8).invoke(null)
        assertTrue(cancelled.b.isCancelled)
    }

    // The layout views' bindings (DivKit-like)

    @Test
    fun layoutBindingsClipAndClampColumns() {
        var clipping: Boolean? = null
        val parent = FrameLayout(context)
        val view = object : FrameLayout(context), ClippingView {
            override fun setNeedClipping(needClipping: Boolean) { clipping = needClipping }
        }
        parent.addView(view)
        // Kind 9 forwards false to setNeedClipping and also turns off clipChildren on the view's
        // parent.
        LambdaDispatcher(view, 9).invoke(false)
        assertEquals(false, clipping)
        assertFalse((parent as ViewGroup).clipChildren)
        var columns = 0
        val grid = object : GridLayout { override fun setColumnCount(count: Int) { columns = count } }
        // Kind 14 narrows a Long to an Int column count, clamping 3,000,000,000 to Int.MAX_VALUE
        // instead of letting it wrap.
        LambdaDispatcher(grid, 14).invoke(3_000_000_000L)
        assertEquals(Int.MAX_VALUE, columns)
    }
}
