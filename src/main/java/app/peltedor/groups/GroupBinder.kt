package app.peltedor.groups

import app.peltedor.localization.Strings
import app.peltedor.model.StoryGroupItem

/** Binds story groups to the bar's group cell [view]; [localization] gives the cells' texts. */
internal class GroupBinder(val localization: Strings, private val view: StoryGroupViewBase) {
    /** Shows [item] in the cell. */
    fun bindItem(item: StoryGroupItem) {
        view.setPeltedorGroupItem(item)
    }
}
