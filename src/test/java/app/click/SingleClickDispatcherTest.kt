/*
 * Checks single-receiver click handling for story layer views, and for small views driven through
 * SingleClickDispatcher with a kind number. The on helper gives each layer view an item with id
 * "L1" and records both user actions and reactions into one shared list. The order of entries
 * therefore shows the order in which a view reports. Further cases cover the promo code copy, a
 * dropdown dialog, click forwarding, a clickable item and a state toggle.
 */
package app.click

import android.app.AlertDialog
import android.content.ClipboardManager
import android.view.View
import app.peltedor.model.ButtonActionLayer
import app.peltedor.model.PeltedorImageLayer
import app.peltedor.model.PeltedorLayer
import app.peltedor.model.PeltedorLayerItem
import app.peltedor.model.PeltedorProductCardLayer
import app.peltedor.model.PeltedorPromoCodeLayer
import clickables.ClickableItem
import clickproxies.ClickForwarder
import dropdowns.DropdownField
import layers.ButtonLayerView
import layers.LayerView
import layers.LinkLayerView
import layers.ProductCardLayerView
import layers.PromoCodeLayerView
import layers.TappableLayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import peltedor.core.SelectionState
import uistate.StateStore
import uistate.StateViewHolder
import uistate.ViewState

/** The single-receiver clicks of the story layers, the product sheet and the small own views. */
@RunWith(RobolectricTestRunner::class)
class SingleClickDispatcherTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Any?>()

    /**
     * An action click adds three entries (marker, layer id, link) and a reaction adds three (type,
     * layer id, data). Each report is therefore a fixed run of three in events.
     */
    private fun <T : LayerView> T.on(layer: PeltedorLayer) = apply {
        peltedorLayerItem = PeltedorLayerItem("layer", 0f, 0f, 1f, 1f, null, null, 0f, "L1", layer)
        onUserActionClick = { item, url -> events.addAll(listOf("click", item.layerId, url)) }
        onUserReaction = { type, item, data, _, _ -> events.addAll(listOf(type, item?.layerId, data)) }
    }

    @Test
    fun layerClicksReportTheLayerAndItsLink() {
        ButtonLayerView(context).on(ButtonActionLayer("Go")).button.performClick()
        TappableLayerView(context).on(ButtonActionLayer("Go")).performClick()
        LinkLayerView(context).on(PeltedorImageLayer(actionUrl = "https://example.com/a")).performClick()
        // Button and tappable layers report a null link; the link layer reports its image layer's
        // action URL.
        assertEquals(listOf("click", "L1", null, "click", "L1", null, "click", "L1", "https://example.com/a"), events)
    }

    @Test
    fun aProductCardClickReportsTheReactionBeforeTheClick() {
        ProductCardLayerView(context).on(PeltedorProductCardLayer()).card.performClick()
        // The reaction's three entries come before the click's three, so the card reports the
        // reaction first.
        assertEquals(listOf(SelectionState.ProductCardClicked, "L1", null, "click", "L1", null), events)
    }

    @Test
    fun aPromoCodeTapCopiesTheCodeShowsItCopiedAndReportsIt() {
        val view = PromoCodeLayerView(context).on(PeltedorPromoCodeLayer(text = "SAVE10"))
        view.performClick()
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("promoCode", clip.description.label)
        assertEquals("SAVE10", clip.getItemAt(0).text)
        assertEquals("Copied", view.codeView.text.toString())
        assertEquals(listOf(SelectionState.PromoCodeCopied, "L1", null), events)
    }

    @Test
    fun dropdownForwardedClickableAndStateClicks() {
        // The dialog is created up front so that its list view exists to report the checked
        // position.
        val dialog = AlertDialog.Builder(context).setSingleChoiceItems(arrayOf("S", "M"), -1, null).create().apply { create() }
        val field = DropdownField(dialog).apply { selectedOption = 1 }
        val view = View(context)
        // Kind 3 shows the dialog and checks the field's selectedOption, here 1.
        SingleClickDispatcher(field, 3).onClick(view)
        assertTrue(dialog.isShowing)
        assertEquals(1, dialog.listView.checkedItemPosition)

        val target = View(context).apply { setOnClickListener { events += "forwarded" } }
        SingleClickDispatcher(ClickForwarder(target), 4).onClick(view)
        target.isEnabled = false
        // With the target disabled, kind 4 must not forward, so "forwarded" appears only once.
        SingleClickDispatcher(ClickForwarder(target), 4).onClick(view)
        SingleClickDispatcher(ClickableItem { events += "handled" }, 15).onClick(view)
        assertEquals(listOf("forwarded", "handled"), events)

        val holder = StateViewHolder(StateStore(ViewState(content = "text")))
        // Kind 18 sets the first field of the state to true and keeps its content.
        SingleClickDispatcher(holder, 18).onClick(view)
        assertEquals(ViewState(true, "text"), holder.store.state)
    }
}
