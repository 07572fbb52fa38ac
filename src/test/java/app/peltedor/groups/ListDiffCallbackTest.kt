/*
 * Checks the callback that compares old and new lists for the adapters. The first test compares
 * the items and the contents at position 0 for each of five list types. The second test feeds a
 * real group bar adapter two group lists in a row and records which positions it reports as
 * changed.
 */
package app.peltedor.groups

import androidx.recyclerview.widget.RecyclerView
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.appsamurai.peltedor.data.managers.product.STRProductVariant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import peltedor.core.StoryGroupEvents
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storybar.StoryGroupRecyclerView

/**
 * The diffs of the bar's groups, cart items, strings, variants and product lists.
 */
@RunWith(RobolectricTestRunner::class)
class ListDiffCallbackTest {
    /**
     * The title defaults to the id, and the label is set after construction, so two groups built
     * here differ only in id, title and label.
     */
    private fun group(id: String, title: String = id, label: String? = null) = StoryGroupItem(
        id, title, "icon", null, null, emptyList(), StoryGroupType.Default, false, null, null, null, null, false, null, null, null
    ).also { it.label = label }

    /**
     * Returns the pair (same item, same contents) for the first position of each list.
     */
    private fun same(old: List<*>, new: List<*>, type: Int, adapter: Any = Unit) =
        ListDiffCallback(old, new, adapter, type).let { it.areItemsTheSame(0, 0) to it.areContentsTheSame(0, 0) }

    @Test
    fun eachTypeComparesItsItemsAndContents() {
        // With type 1, two groups whose ids differ still count as the same item when both carry
        // the label a.
        assertTrue(same(listOf(group("1", label = "a")), listOf(group("2", label = "a")), 1).first)
        // Without labels, groups 1 and 2 are neither the same item nor the same contents.
        assertEquals(false to false, same(listOf(group("1")), listOf(group("2")), 1))

        val shoe = STRProductItem("p", title = "Shoe", price = 10f)
        // Cart item contents ignore productGroupId, but the next check shows that quantity and
        // total do count.
        assertTrue(same(listOf(STRCartItem(shoe, 1, 10f)), listOf(STRCartItem(shoe.copy(productGroupId = "g"), 1, 10f)), 2).second)
        assertFalse(same(listOf(STRCartItem(shoe, 1, 10f)), listOf(STRCartItem(shoe, 2, 20f)), 2).second)
        assertEquals(true to true, same(listOf("a"), listOf("a"), 3))
        // A variant's isEnabled flag is part of its contents.
        assertFalse(same(listOf(STRProductVariant("Size", "M")), listOf(STRProductVariant("Size", "M", isEnabled = false)), 4).second)
        // Type 5 still finds the same contents, even though the old list holds an extra product
        // with another price.
        assertTrue(same(listOf(listOf(shoe.copy(price = 1f), shoe)), listOf(listOf(shoe)), 5).second)
    }

    @Test
    fun theBarRebindsOnlyTheGroupsThatChanged() {
        val adapter = StoryGroupRecyclerView(RuntimeEnvironment.getApplication(), GroupListConfig(StoryGroupEvents(RuntimeEnvironment.getApplication()), null) {}).peltedorAdapter
        val setting = InstanceSettingsFactory(PeltedorConfig.Builder().build(), null, null).createInstanceSetting()
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // RecyclerView routes both forms of notifyItemRangeChanged through this three-argument
            // callback, so every change is counted, while the first load's insert is not.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                changed += (positionStart until positionStart + itemCount)
            }
        })
        adapter.setGroups(listOf(group("1"), group("2"), group("3")), setting)

        adapter.setGroups(listOf(group("1"), group("2", "Renamed"), group("3")), setting)

        // Only the renamed middle group is reported, so the adapter does not rebind the whole
        // list.
        assertEquals(listOf(1), changed)
        assertEquals(3, adapter.itemCount)
    }
}
