package app.peltedor.groups

import app.peltedor.model.StoryGroupItem
import peltedor.core.StoryGroupEvents

/**
 * What a click on a bar cell reaches: the events tracker [peltedor], the host's selection
 * callback, and [refresh], which the first selection runs once.
 */
internal class GroupListConfig(
    val peltedor: StoryGroupEvents,
    var onPeltedorGroupSelected: ((StoryGroupItem, Int) -> Unit)?,
    private val onRefresh: () -> Unit,
) {
    var isSelectionHandled = false

    fun refresh() = onRefresh()
}
