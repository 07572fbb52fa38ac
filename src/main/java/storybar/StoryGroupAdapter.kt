package storybar

import android.view.ViewGroup
import app.peltedor.binding.PeltedorPropertyObserver
import androidx.recyclerview.widget.RecyclerView
import app.lambda.LambdaDispatcher
import app.peltedor.groups.GroupBinder
import app.peltedor.groups.GroupClickListener
import app.peltedor.groups.GroupController
import app.peltedor.groups.GroupItemView
import app.peltedor.groups.GroupListAdapter
import app.peltedor.groups.GroupListConfig
import app.peltedor.groups.GroupViewHolder
import app.peltedor.groups.InstanceSetting
import app.peltedor.groups.RingStyle
import app.peltedor.groups.StoryGroupItemView
import app.peltedor.groups.StoryGroupViewBase
import app.peltedor.localization.Strings
import app.peltedor.model.StoryGroupItem

/**
 * The bar's cells: the host's own (its group view factory's) in a GroupItemView, else an
 * Energized cell in that style, a Classic one otherwise, each bound to its group through a
 * GroupBinder. A click on a cell
 * with a group goes through a GroupClickListener to [clickConfig]; a cell's description says
 * where it stands in the bar.
 */
internal class StoryGroupAdapter(private val clickConfig: GroupListConfig, private val recyclerView: StoryGroupRecyclerView) :
    RecyclerView.Adapter<GroupViewHolder>() {
    /** Setting new groups updates only the cells that changed, keeping the bar's scroll position. */
    private val strings = Strings(recyclerView.context)

    internal var groups: List<StoryGroupItem?> by PeltedorPropertyObserver(1, emptyList(), this, recyclerView)
        private set
    internal var setting: InstanceSetting? = null
        private set

    /** New groups with the same setting update only the cells that changed; a new setting rebuilds every cell. */
    internal fun setGroups(groups: List<StoryGroupItem?>, setting: InstanceSetting) {
        if (setting == this.setting) {
            this.groups = groups
        } else {
            this.setting = setting
            this.groups = groups
            notifyDataSetChanged()
        }
    }

    internal fun isSameGroup(old: StoryGroupItem?, new: StoryGroupItem?) = areContentsSame(old, new)

    /** Whether a cell showing [old] shows [new] just the same. */
    internal fun areContentsSame(old: StoryGroupItem?, new: StoryGroupItem?): Boolean =
        old?.groupId == new?.groupId && old?.title == new?.title && old?.iconImageUrl == new?.iconImageUrl &&
            old?.seen == new?.seen && old?.pinned == new?.pinned && old?.style == new?.style

    override fun getItemCount(): Int = groups.size

    /** A cell's kind, by the current styling: the host's own (2), Energized (1) or Classic (0), so a cell is rebound only as its kind. */
    override fun getItemViewType(position: Int): Int = when {
        recyclerView.groupConfig?.group?.groupViewFactory != null -> 2
        setting?.type == RingStyle.Energized -> 1
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val setting = setting!!
        val cell = when (viewType) {
            2 -> GroupItemView(parent.context, recyclerView.groupConfig!!.group.groupViewFactory!!.createView())
            1 -> StoryGroupItemView(parent.context, setting)
            else -> GroupController(parent.context, setting)
        }
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return GroupViewHolder(cell)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val cell = holder.itemView as StoryGroupViewBase
        val group = groups[position]
        val owner = GroupListAdapter(GroupBinder(strings, cell), groups)
        cell.peltedorGroupItem = null
        group?.let { LambdaDispatcher(owner.binder, 22).invoke(it) }
        cell.populateView(group?.toStoryGroup())
        cell.contentDescription = LambdaDispatcher(owner, 23).invoke(cell) as String
        cell.setOnClickListener(group?.let { GroupClickListener(cell, owner, clickConfig) })
    }

    override fun onViewRecycled(holder: GroupViewHolder) = recyclerView.resetCell(holder.itemView as StoryGroupViewBase)
}
