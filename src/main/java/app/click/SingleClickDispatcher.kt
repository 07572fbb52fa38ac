/*
 * Routes a click to one of many handlers picked by the integer selector, casting the single stored
 * receiver to the type that branch needs. Many branches forward to a method on the receiver or on
 * another type. The rest run inline logic: opening a dropdown dialog, building and showing an
 * anchored popup menu, reporting layer reactions, clearing a text field and toggling password
 * masking. Selector 19 dismisses a PeltedorDialog; DualClickDispatcher installs it on the
 * sponsored dialog's close button. Any selector outside 0–26, negative values included, falls to
 * the password toggle branch.
 */
package app.click

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.app.Dialog
import peltedor.ui.ProductSheetView
import clickables.ClickableItem
import clickproxies.ClickForwarder
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.O6
import com.inmobi.media.k2
import com.inmobi.media.o8_2
import com.mbridge.msdk.widget.MBAdChoice
import com.my.target.c8_2
import com.my.target.m7_2
import com.my.target.q8_2
import com.my.target.s7_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import com.yandex.mobile.ads.mediation.mintegral.mii
import dialogs.PeltedorDialog
import dropdowns.DropdownField
import layerclicks.handleLayerClick
import layers.ButtonLayerView
import layers.LinkLayerView
import layers.ProductCardLayerView
import layers.PromoCodeLayerView
import layers.TappableLayerView
import menuactions.MenuActionHandler
import menuactions.MenuOptionClickListener
import menuoptions.MenuOption
import menus.MenuSource
import menustate.MenuState
import popupmenu.PopupDismissHandler
import popupmenu.PopupMenuModel
import popupmenu.PopupMenuPresenter
import popupwidget.PopupMenuCallbacks
import reactions.UserReactionType
import selection.SelectionUtils
import sg.bigo.ads.api.AdOptionsView
import textfields.ClearTextIconDelegate
import textfields.DropdownIconDelegate
import textfields.PasswordIconDelegate
import uistate.StateViewHolder
import widgets.AnchoredPopupMenu
import widgets.ControlsBinding

/**
 * The constructor takes the receiver first and the selector second, the opposite of
 * DualClickDispatcher's selector-first order.
 */
class SingleClickDispatcher(
    val receiver: Any,
    val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (selector) {
            0 -> O6.a(receiver as O6, v)
            1 -> k2.a(receiver as k2, v)
            2 -> o8_2.a(receiver as o8_2, v)
            3 -> {
                with(receiver as DropdownField) {
                    // A current selection is applied before the dialog opens. With none, the
                    // dialog opens without it.
                    selectedOption?.also {
                        SelectionUtils.applySelection(this, it)
                    }
                    val dialog = optionsDialog
                    // listView is nullable. When it is null, the scroll reset is skipped but the
                    // dialog is still shown.
                    dialog.listView?.setSelectionAfterHeaderView()
                    dialog.show()
                }
            }
            // A disabled target ignores the click instead of receiving performClick.
            4 -> with(receiver as ClickForwarder) { if (target.isEnabled) target.performClick() }
            5 -> {
                val controls = receiver as ControlsBinding
                // Popup menu anchored to the clicked view, one entry per option
                val context = v.context
                // The popup, its model and its presenter are wired to one another before any
                // entries are added: the model gets the popup callbacks, and the presenter gets
                // the anchor view and the dismiss handler.
                val popupMenu = AnchoredPopupMenu()
                popupMenu.context = context
                popupMenu.anchor = v
                val menuModel = PopupMenuModel(context)
                popupMenu.menu = menuModel
                menuModel.callback = PopupMenuCallbacks(popupMenu, 0)
                val presenter = PopupMenuPresenter(2130969549, context, v, menuModel, false)
                popupMenu.presenter = presenter
                presenter.gravity = 83
                presenter.onDismissListener = PopupDismissHandler(popupMenu, 1)
                // With no menuSource, the popup is still shown, just with no entries.
                val source = controls.menuSource as MenuSource?
                if (source != null) {
                    val state = source.state as MenuState
                    val host = state.host
                    val menu = popupMenu.menu as PopupMenuModel
                    for (option in source.options as List<MenuOption>) {
                        // order is the item count before addItem, so the first option gets 0, the
                        // second 1, and so on. Each listener thus knows its option's place in the
                        // list.
                        val order = menu.items.size
                        val label = option.label
                        val resolver = state.resolver
                        // Each label is resolved through the state's resolver to get the shown
                        // text.
                        val entry = menu.addItem(0, 0, 0, label.resolve(resolver) as CharSequence)
                        val handler = source.handler as MenuActionHandler
                        entry.clickListener = MenuOptionClickListener(host, option, resolver, handler, order)
                    }
                }
                val shownPresenter = popupMenu.presenter as PopupMenuPresenter
                // An already showing popup is not opened again. The presenter was built with v as
                // its anchor, which normally prevents the null-anchor exception.
                if (!shownPresenter.isShowing()) {
                    if (shownPresenter.anchorView == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    shownPresenter.showPopup(0, 0, false, false)
                }
            }
            6 -> with(receiver as MaxNativeAd) {
                MaxNativeAdView.b(this, v)
            }
            7 -> (receiver as c8_2).a(v)
            8 -> (receiver as com.my.target.d_2).a(v)
            9 -> m7_2.a(receiver as s7_2, v)
            10 -> (receiver as q8_2).a(v)
            11 -> (receiver as com.my.target.v_2).a(v)
            12 -> IntegrationInspectorActivity.d(receiver as IntegrationInspectorActivity, v)
            13 -> com.yandex.mobile.ads.mediation.bigoads.a0_2.e(receiver as AdOptionsView, v)
            14 -> mii.e(receiver as MBAdChoice, v)
            15 -> ClickableItem.handleClick(receiver as ClickableItem)
            16 -> {
                with(receiver as ProductSheetView) {
                    onGoToCheckout()
                }
            }
            // Selector 17 casts to the platform Dialog, while 19 casts to PeltedorDialog; both
            // only dismiss.
            17 -> with(receiver as Dialog) { dismiss() }
            // The store's state is replaced by a copy whose first constructor parameter is true.
            18 -> with(receiver as StateViewHolder) { store.update(store.state.copy(true)) }
            19 -> (receiver as PeltedorDialog).dismiss()
            20 -> with(receiver as ButtonLayerView) {
                handleLayerClick(peltedorLayerItem)
            }
            21 -> TappableLayerView.handleTap(receiver as TappableLayerView)
            22 -> {
                (receiver as ProductCardLayerView).apply {
                    // The product card reports its reaction before running the layer's action.
                    onUserReaction(
                        UserReactionType.ProductCardClicked, peltedorLayerItem, null, null, null
                    )
                    handleLayerClick(peltedorLayerItem)
                }
            }
            23 -> {
                with(receiver as LinkLayerView) {
                    // Link layers pass the layer's actionUrl along with the item, unlike button
                    // layers, which pass only the item.
                    handleLayerClick(
                        peltedorLayerItem,
                        peltedorLayer.actionUrl
                    )
                }
            }
            24 -> {
                with(receiver as PromoCodeLayerView) {
                    val promoCodeLayer = peltedorLayer
                    android.support.v4.media.session.a_2.b(context, "promoCode", promoCodeLayer.code)

                    // showCopiedState runs right after the code is handed over, and before the
                    // reaction is reported.
                    showCopiedState()

                    onUserReaction(
                        UserReactionType.PromoCodeCopied,
                        peltedorLayerItem,
                        peltedorLayerItem.layerContent.buildReactionData(
                            peltedorLayerItem, Integer.MIN_VALUE
                        ),
                        null,
                        null
                    )
                }
            }
            25 -> with(receiver as ClearTextIconDelegate) {
                // When editText is null, nothing happens, and the icon state is not refreshed
                // either.
                editText?.let {
                    it.text?.clear()
                    refreshIconState()
                }
            }
            26 -> (receiver as DropdownIconDelegate).toggleDropdown()
            else -> with(receiver as PasswordIconDelegate) {
                editText?.apply {
                    // The caret position is captured before the transformation method changes and
                    // put back afterwards. A negative value, meaning no selection, is not
                    // restored.
                    val pos = selectionEnd
                    // A PasswordTransformationMethod means the text is masked, so removing it
                    // reveals the text; any other method is replaced by the masking instance.
                    if (editText?.transformationMethod is PasswordTransformationMethod) {
                        editText?.transformationMethod = null
                    } else {
                        editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (pos >= 0) editText?.setSelection(pos)
                    // The icon is refreshed after each toggle so it matches the new masking state.
                    refreshIconState()
                }
            }
        }
    }
}
