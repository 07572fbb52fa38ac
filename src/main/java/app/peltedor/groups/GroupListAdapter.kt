package app.peltedor.groups

import app.peltedor.model.StoryGroupItem

/** The bar's groups, in their order, and the binder of their cells. */
internal class GroupListAdapter(val binder: GroupBinder, private val groups: List<StoryGroupItem?>) {
    fun items(): List<StoryGroupItem?> = groups

    fun groupItems(): List<StoryGroupItem?> = groups
}
