/*
 * Handles a tap on a group cell. It finds the group's position in the adapter, records a Selected
 * event, and passes the group and its position to the configured callback. It refreshes the list
 * only after the first handled selection.
 */
package app.peltedor.groups

import android.view.View

import peltedor.core.SelectionState
import kotlinx.serialization.json.JsonObject

import java.util.LinkedHashMap

internal class GroupClickListener(
    private val view: StoryGroupViewBase,
    private val owner: GroupListAdapter,
    private val config: GroupListConfig
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Taps on a cell with no bound group do nothing.
        view.peltedorGroupItem?.let { peltedorGroupItem ->
            val groupIndex = owner.groupItems().indexOfFirst { groupItem ->
                groupItem?.id == peltedorGroupItem.id
            }
            // The story tracked with the selection is the one at index unseenCount.
            val storyItem = peltedorGroupItem.stories[peltedorGroupItem.unseenCount]
            owner.groupItems()
            // Log Selected
            config.peltedor.trackEvent(
                SelectionState.Selected,
                peltedorGroupItem,
                storyItem,
                eventProperties = JsonObject(LinkedHashMap())
            )
            // groupIndex is -1 when no adapter item has a matching id.
            config.onPeltedorGroupSelected?.invoke(peltedorGroupItem, groupIndex)
            // The flag makes the refresh run only on the first handled selection; later taps skip
            // it.
            if (!config.isSelectionHandled) {
                config.isSelectionHandled = true
                config.refresh()
            }
        }


    }
}
