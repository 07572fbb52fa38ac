package storybar

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.SpacingDecoration
import app.peltedor.groups.GroupListConfig
import app.peltedor.groups.InstanceSetting
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.StoryGroupListOrientation
import com.appsamurai.peltedor.config.PeltedorConfig

/**
 * The story-group bar: one cell per group, laid out and spaced as the bar's settings say.
 */
internal class StoryGroupRecyclerView(context: Context, clickConfig: GroupListConfig) : RecyclerView(context) {
    val peltedorAdapter = StoryGroupAdapter(clickConfig, this)
    private var spacing: ItemDecoration? = null

    /** Groups kept back to show again when the next update brings nothing new. */
    var cachedAdapterData: List<StoryGroupItem?>? = null

    /** The host's configuration that the bar was last given. */
    var groupConfig: PeltedorConfig? = null

    init {
        adapter = peltedorAdapter
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        clipToPadding = false
    }

    /**
     * Shows [groups] (null ones as empty placeholder cells) styled by [setting].
     */
    internal fun setPeltedorAdapterData(groups: List<StoryGroupItem?>) = setPeltedorAdapterData(groups, peltedorAdapter.setting!!)

    internal fun setPeltedorAdapterData(groups: List<StoryGroupItem?>, setting: InstanceSetting) {
        val bar = setting.bar
        val vertical = bar.orientation == StoryGroupListOrientation.Vertical
        val orientation = if (vertical) VERTICAL else HORIZONTAL
        // A new layout manager only for a new orientation, so a reload keeps the scroll position.
        if ((layoutManager as LinearLayoutManager).orientation != orientation) {
            layoutManager = LinearLayoutManager(context, orientation, false)
        }
        spacing?.let { removeItemDecoration(it) }
        spacing = SpacingDecoration(if (vertical) bar.verticalItemPadding else bar.horizontalItemPadding, if (vertical) 0 else 1)
            .also { addItemDecoration(it) }
        setPadding(bar.marginStart, bar.marginTop, bar.marginEnd, bar.marginBottom)
        setBackgroundColor(bar.backgroundColor)
        peltedorAdapter.setGroups(groups, setting)
    }
}
