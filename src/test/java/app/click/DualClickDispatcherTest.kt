/*
 * Checks click handlers that take two values: selection and product grid rows, the sponsored
 * header dialog and an action layer's action. Row taps go through a real RecyclerView laid out at
 * a fixed size, so view holders exist. The other cases build a DualClickDispatcher with a kind
 * number and call onClick directly.
 */
package app.click

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.localization.Strings
import app.peltedor.model.ButtonActionLayer
import app.peltedor.model.PeltedorLayerItem
import app.peltedor.model.StoryGroupSponsoredData
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import layers.ActionLayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import peltedor.header.HeaderHost
import productgrid.ProductGridAdapter
import selectionlist.SelectionListAdapter

/** The two-argument clicks: list rows, the sponsored group's dialog and an action layer's action. */
@RunWith(RobolectricTestRunner::class)
class DualClickDispatcherTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val picked = mutableListOf<Any?>()

    /** Taps the row at [position] of the adapter's list, once laid out. */
    private fun RecyclerView.Adapter<*>.tap(position: Int) {
        // Without a measure and layout pass, no view holders exist and
        // findViewHolderForAdapterPosition returns null. That is why a fixed 500 by 500 pass runs
        // first.
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = this }
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 500)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aTappedRowReportsItsItem() {
        SelectionListAdapter(listOf("S", "M")).apply { onItemClick = { picked += it } }.tap(1)
        val hat = STRProductItem("h", title = "Hat", price = 5f)
        // Tapping position 1 of each adapter should report its second item: "M" and then the hat
        // product.
        ProductGridAdapter(listOf(STRProductItem("s", price = 1f), hat)) { picked += it }.tap(1)
        assertEquals(listOf("M", hat), picked)
    }

    @Test
    fun theSponsoredDialogShowsTheSponsorsTextsAndItsCloseButtonDismissesIt() {
        val groupView = HeaderHost(FrameLayout(activity), PeltedorConfig.Builder().build(), Strings(activity))
        // Kind 7 builds and shows a dialog from the header host and the sponsored data's title and
        // text.
        DualClickDispatcher(7, groupView, StoryGroupSponsoredData("Sponsored", "Brought to you by Acme")).onClick(View(activity))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Sponsored", dialog.findViewById<TextView>(0x7f0a019f)!!.text.toString())
        assertEquals("Brought to you by Acme", dialog.findViewById<TextView>(0x7f0a0504)!!.text.toString())
        dialog.findViewById<View>(0x7f0a017d)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anActionLayersActionIsReportedAsItsLink() {
        val view = ActionLayerView(activity).apply {
            // The layer item carries the id "A1", which the callback reports before the link.
            peltedorLayerItem = PeltedorLayerItem("button", 0f, 0f, 1f, 1f, null, null, 0f, "A1", ButtonActionLayer("Go"))
            onUserActionClick = { item, url -> picked.addAll(listOf(item.layerId, url)) }
        }
        // Kind 8 reports the layer item's id together with the passed link through
        // onUserActionClick.
        DualClickDispatcher(8, view, "https://example.com/b").onClick(view)
        assertEquals(listOf("A1", "https://example.com/b"), picked)
    }
}
