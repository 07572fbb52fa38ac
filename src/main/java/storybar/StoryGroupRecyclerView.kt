package storybar

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.SpacingDecoration
import app.peltedor.groups.GroupListConfig
import app.peltedor.groups.InstanceSetting
import app.peltedor.groups.StoryGroupItemView
import app.peltedor.groups.StoryGroupViewBase
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.StoryGroupListOrientation
import com.appsamurai.peltedor.config.PeltedorConfig
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize

/**
 * The story-group bar: one cell per group, laid out and spaced as the bar's settings say. The
 * first fully visible Energized cell previews its group with the bar's one muted player.
 */
internal class StoryGroupRecyclerView(context: Context, clickConfig: GroupListConfig) : RecyclerView(context) {
    val peltedorAdapter = StoryGroupAdapter(clickConfig, this)
    private var spacing: ItemDecoration? = null

    /** Groups kept back to show again when the next update brings nothing new. */
    var cachedAdapterData: List<StoryGroupItem?>? = null

    /** The host's configuration that the bar was last given. */
    var groupConfig: PeltedorConfig? = null

    /** The Energized cells' preview player, made for the first preview and released with the bar. */
    internal var previewPlayer: ExoPlayer? = null
        private set

    /** Set while the viewer is open over the bar, when no preview plays. */
    private var previewHidden = false

    /** The cell showing the preview. */
    internal var spotlight: StoryGroupViewBase? = null
        private set

    init {
        adapter = peltedorAdapter
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        clipToPadding = false
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) showPreview()
            }
        })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        showPreview()
    }

    /** Starts the preview on the first fully visible Energized cell, taking it from the cell that had it. */
    private fun showPreview() {
        val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val cell = findViewHolderForAdapterPosition(position)?.itemView as? StoryGroupItemView
        if (cell == null || cell === spotlight || !isAttachedToWindow || previewHidden) return
        spotlight?.onDestroy()
        spotlight = cell
        val player = previewPlayer ?: ExoPlayer.Builder(context).build().also { previewPlayer = it }.apply {
            addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    spotlight?.bindItem(videoSize)
                }
            })
        }
        // The cell before may have had a video; the new cell plays its own or none
        player.stop()
        cell.handleEvent(player)
    }

    /** A recycled cell starts at rest; the preview it showed goes to the next cell that qualifies. */
    internal fun resetCell(cell: StoryGroupViewBase) {
        cell.onReset()
        if (cell === spotlight) spotlight = null
    }

    /** The viewer opened over the bar: the preview stops. */
    internal fun hidePreview() {
        previewHidden = true
        previewPlayer?.pause()
        spotlight?.onHide()
    }

    /** The viewer closed: the preview goes on (on the next layout's cell if its cell was recycled). */
    internal fun refreshPreview() {
        previewHidden = false
        spotlight?.onRefresh()
        previewPlayer?.play()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        spotlight?.onReset()
        spotlight = null
        previewPlayer?.release()
        previewPlayer = null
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
