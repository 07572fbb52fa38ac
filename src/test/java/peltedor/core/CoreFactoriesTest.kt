/*
 * Checks the values SingletonFactory produces for each kind, and the StoryListAction modes.
 * Depending on its mode, a StoryListAction collects group ids into a JSON array, appends to a
 * list, or forwards the list to a target. It also checks
 * ProductStoryBuilder.checkAutomatedProducts. The group helper builds minimal StoryGroupItem
 * values. The last test shows that an automated shoppable group's story is marked seen whatever
 * the feed holds. The callback fires only once the feed has items under the group's name.
 */
package peltedor.core

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import app.peltedor.model.PeltedorData
import app.peltedor.model.StoryGroupItem
import app.ralrirel.ProductStoryBuilder
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.config.PeltedorProductConfig
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import peltedor.data.ItemBuffer
import peltedor.data.ValueSlot
import peltedor.segment.SegmentationManager

/**
 * The shared factories and list actions of peltedor.core, and the automated-shoppable check.
 */
@RunWith(RobolectricTestRunner::class)
class CoreFactoriesTest {
    /**
     * Only id, type and name vary; the id fills both of the first two fields, and every other
     * field is empty, null or false.
     */
    private fun group(id: String, type: StoryGroupType, name: String?) = StoryGroupItem(
        id, id, "icon", null, null, emptyList(), type, false, null, null, null, name, false, null, null, null
    )

    @Test
    fun singletonFactoryKindsBuildTheirValues() {
        assertEquals(setOf(SelectionState.Dismissed, SelectionState.LastGroupCompleted), SingletonFactory.DISMISS_EVENTS())
        assertEquals(3, (SingletonFactory.SELECT_EVENTS() as Set<*>).size)
        // Upper-case random id: 36 characters of hex digits and dashes, the length of a UUID
        // string.
        assertTrue((SingletonFactory.RANDOM_ID_UPPER() as String).matches(Regex("[0-9A-F-]{36}")))
        assertEquals(Looper.getMainLooper(), (SingletonFactory.MAIN_HANDLER() as Handler).looper)
        assertTrue(SingletonFactory.BAR_VIEW_SCOPE() is CoroutineScope)
        assertTrue((SingletonFactory.SOURCE_VALUE_9() as Json).configuration.ignoreUnknownKeys)
        // A new SegmentationManager starts with no segments.
        assertTrue((SingletonFactory.SEGMENTATION_MANAGER() as SegmentationManager).segments.get().isEmpty())
        assertTrue(SingletonFactory(0, 11)() is ProductStoryBuilder)
        assertTrue((SingletonFactory(0, 12)() as ItemBuffer).items.isEmpty())
        assertEquals(null, (SingletonFactory(0, 13)() as ValueSlot).holder.get())
        assertEquals(PointF(0f, 0f), SingletonFactory(0, 19)())
        assertEquals(Unit, SingletonFactory.NOOP_EXTRA())
    }

    @Test
    fun storyListActionsCollectIdsAndStrings() {
        val groups = arrayListOf<Any?>(group("5", StoryGroupType.Default, null), group("x", StoryGroupType.Default, null))
        // Mode 0 writes group ids into the array being built; of "5" and "x" only 5 appears, as a
        // number, so the non-numeric id is left out.
        assertEquals("[5]", buildJsonArray { StoryListAction(groups, 0)(this) }.toString())

        val names = ArrayList<Any?>()
        // Mode 1 appends its argument to the list it was built with.
        StoryListAction(names, 1)("a")
        assertEquals(listOf("a"), names)
        val calls = mutableListOf<String>()
        val target = object : xa.u_2 {
            override fun g(items: List<Any?>, mode: xa.t_2) = calls.add("g $mode ${items.size}")
            override fun i(items: List<Any?>) = calls.add("i ${items.size}")
        }
        // Each of these modes is passed the one-item names list; modes 2 and 4 call g, and modes 3
        // and 5 call i, giving the alternating calls below.
        listOf(2, 3, 4, 5).forEach { StoryListAction(names, it)(target) }
        assertEquals(listOf("g g 1", "i 1", "g g 1", "i 1"), calls)
    }

    @Test
    fun automatedGroupsAreMarkedSeenAndReportedOnlyWithFeedItems() {
        val story = app.peltedor.model.PeltedorItem("s", "t", null, null, null, null, null, null, 1,
            com.appsamurai.peltedor.StoryType.Image, null, null, null, JsonObject(emptyMap()))
        val shop = group("1", StoryGroupType.AUTOMATED_SHOPPABLE, "shoes").apply { stories = listOf(story) }
        // Both groups carry the name shoes, but only the first is automated shoppable and has a
        // story.
        val data = PeltedorData(arrayListOf(shop, group("2", StoryGroupType.Default, "shoes")), null, null, null, null, null, JsonObject(emptyMap()))
        var calls = 0
        fun check(feed: Map<String, List<STRProductItem>>) =
            ProductStoryBuilder.checkAutomatedProducts(data, PeltedorProductConfig.Builder().setRalriRel(feed).build()) { calls++ }

        // Items under another name and an empty list under shoes do not trigger the callback, yet
        // the shoppable group's story still ends up seen.
        check(mapOf("hats" to listOf(STRProductItem("h", price = 1f)), "shoes" to emptyList()))
        assertEquals(0, calls)
        assertTrue(story.isSeen)
        // Once shoes has items, the callback runs exactly once.
        check(mapOf("shoes" to listOf(STRProductItem("a", price = 1f), STRProductItem("b", price = 2f))))
        assertEquals(1, calls)
    }
}
