/*
 * Routes a click to one of several handlers chosen by the integer selector, casting the stored
 * receiver and argument to the types that branch expects. Both are held as Any, so the selector
 * must match the objects passed in; a mismatch only shows up as a ClassCastException when the view
 * is tapped. Some branches forward to methods on other types. Others run their logic inline: list
 * selection, play/pause and building the sponsored dialog. The sponsored dialog branch installs a
 * SingleClickDispatcher on its close button, so the two dispatchers work together there.
 */
package app.click

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.appsamurai.peltedor.R
import com.inmobi.media.N7_2
import com.inmobi.media.m7_2
import com.my.target.common.menu.MenuAction
import com.my.target.g_2
import com.my.target.pa
import com.my.target.s7_2
import com.my.target.v7_2
import dialogs.PeltedorDialog
import layers.ActionLayerView
import playback.PlaybackControls
import productgrid.ProductGridAdapter
import productgrid.ProductGridHolder
import selectionlist.SelectionItemHolder
import selectionlist.SelectionListAdapter
import peltedor.header.HeaderHost
import peltedor.player.PeltedorItemView
import app.peltedor.model.StoryGroupSponsoredData
import peltedor.variants.VariantItemHolder
import peltedor.variants.VariantListAdapter
import viewbindings.ViewBindingUtils
import app.ui.binding.ControlsBinding

/**
 * All three properties are set once at construction, so a given instance always takes the same
 * branch of onClick.
 */
class DualClickDispatcher(
    val selector: Int,
    val receiver: Any,
    val argument: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (selector) {
            0 -> N7_2.a(receiver as N7_2, argument as m7_2, v)
            1 -> (receiver as g_2).a(argument as MenuAction, v)
            2 -> (receiver as pa).a(argument as s7_2, v)
            3 -> (receiver as v7_2).a(argument as s7_2, v)
            4 -> {
                val adapter = receiver as VariantListAdapter
                val holder = argument as VariantItemHolder
                // When the adapter is not selectable, or the holder is no longer bound
                // (NO_POSITION), the click is ignored: selectedIndex and the callback stay untouched.
                if (adapter.isSelectable && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // The position is read after the NO_POSITION check, so selectedIndex only gets
                    // a real index; a tap on the third row sets it to 2.
                    val clickedPosition = holder.bindingAdapterPosition
                    adapter.selectedIndex = clickedPosition
                    // onVariantSelected is nullable; when it is unset the safe call skips it, but
                    // selectedIndex has already been updated.
                    adapter.onVariantSelected?.invoke(holder.variantView.variantItem)
                }
            }
            5 -> {
                val adapter = receiver as SelectionListAdapter
                val holder = argument as SelectionItemHolder
                // items is indexed by the holder's adapter position; a tap on an unbound holder
                // (-1) is ignored.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) adapter.onItemClick?.invoke(adapter.items[holder.bindingAdapterPosition])
            }
            6 -> {
                val playbackControls = receiver as PlaybackControls
                val peltedorItemView = argument as PeltedorItemView
                // The button's selected state decides the direction: when selected, onUserResume
                // runs, otherwise onUserPause. This branch does not change the button's selected
                // state. If the binding or the button has another type, the cast throws.
                with((playbackControls.binding as ControlsBinding).playPauseButton as ImageView) {
                    (if (isSelected) peltedorItemView.onUserResume else peltedorItemView.onUserPause)()
                }
            }
            7 -> {
                val headerHost = receiver as HeaderHost
                val data = argument as StoryGroupSponsoredData
                val context = headerHost.holder.context
                val config = headerHost.config

                // The dialog is created before any view lookup, so when a lookup fails it is never
                // shown.
                val dialog = PeltedorDialog(context, R.style.PeltedorSponsoredDialog)
                // Inflates the sponsored dialog layout and binds its views by id
                val root = LayoutInflater.from(context).inflate(R.layout.peltedor_sponsored_dialog, null, false)
                // missingId always holds the id currently being looked up, so the exception names
                // the exact view that was absent. For example, if the title view is missing,
                // missingId is in_story_group_dialog_title when the throw is reached.
                var missingId = R.id.in_story_group_dialog_close
                val inStoryGroupDialogClose =
                    ViewBindingUtils.findChildViewById(R.id.in_story_group_dialog_close, root) as AppCompatImageView?
                if (inStoryGroupDialogClose != null) {
                    missingId = R.id.in_story_group_dialog_title
                    val inStoryGroupDialogTitle =
                        ViewBindingUtils.findChildViewById(R.id.in_story_group_dialog_title, root) as AppCompatTextView?
                    if (inStoryGroupDialogTitle != null) {
                        missingId = R.id.in_story_group_dialog_divider
                        // The divider and content views are only checked for presence; no
                        // reference to them is kept.
                        if (ViewBindingUtils.findChildViewById(R.id.in_story_group_dialog_divider, root) != null) {
                            missingId = R.id.in_story_group_dialog_content
                            if (ViewBindingUtils.findChildViewById(R.id.in_story_group_dialog_content, root) != null) {
                                missingId = R.id.in_story_group_dialog_text
                                val inStoryGroupDialogText =
                                    ViewBindingUtils.findChildViewById(R.id.in_story_group_dialog_text, root) as AppCompatTextView?
                                if (inStoryGroupDialogText != null) {
                                    // The layout becomes the dialog's content only after all five
                                    // lookups have succeeded.
                                    dialog.setContentView(root as ConstraintLayout)
                                    inStoryGroupDialogText.apply {
                                        typeface = config.story.interactiveTypeface
                                        text = data.description
                                    }
                                    inStoryGroupDialogTitle.apply {
                                        typeface = config.story.interactiveTypeface
                                        text = data.title
                                    }
                                    // Selector 19 makes the close button dismiss this same dialog.
                                    inStoryGroupDialogClose.setOnClickListener(
                                        SingleClickDispatcher(
                                            dialog,
                                            19
                                        )
                                    )
                                    dialog.show()
                                    // Returning here skips the throw below, which is reached only
                                    // when one of the nested lookups returned null.
                                    return
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full package:type/name form of the missing id.
                throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(missingId)
                )
            }
            // Selector 8 expects the argument to be a String.
            8 -> ActionLayerView.handleAction(receiver as ActionLayerView, argument as String)
            else -> {
                // Every selector other than 0–8 lands here. onProductClick is non-null and is
                // invoked without a null check, unless the holder is no longer bound (-1).
                val adapter = receiver as ProductGridAdapter
                val holder = argument as ProductGridHolder
                // The item at the holder's current position is passed to onProductClick.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) adapter.onProductClick.invoke(adapter.items[holder.bindingAdapterPosition])
            }
        }
    }
}
