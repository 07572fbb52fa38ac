package app.peltedor.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import app.peltedor.localization.Strings
import app.peltedor.model.PeltedorLayerItem
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.config.PeltedorConfig
import peltedor.core.StoryGroupEvents

/** The viewer's screen: its black background, which fades while a page is dragged down, under the pager. */
class GroupPresenter internal constructor(context: Context) : FrameLayout(context) {
    internal val backgroundLayout = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }

    init {
        addView(backgroundLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}

/**
 * The full-screen story viewer over the host's screen: a pager of group pages. [onDismissed]
 * runs when it closes.
 */
class PeltedorPlayer internal constructor(
    context: Context,
    internal val config: PeltedorConfig,
    internal val strings: Strings,
    internal val events: StoryGroupEvents,
    onDismissed: () -> Unit,
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    internal val groupPresenter = GroupPresenter(context)
    internal val groupRecyclerView = PeltedorGroupRecyclerView(this)
    internal var peltedorGroupItems: Any? by StateObservable(ArrayList<StoryGroupItem>(), this)
    internal var cart: Any? by StateObservable(this)
    /** A story layer's click, with the story (the host's peltedorActionClicked). */
    internal var onActionClick: (Any?) -> Any = {}
    internal var onProductLayerClick: (StoryGroupPresenter, PeltedorLayerItem) -> Unit = { _, _ -> }

    init {
        groupPresenter.addView(groupRecyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setContentView(groupPresenter)
        setOnDismissListener { onDismissed() }
    }

    internal fun presenter() = groupRecyclerView.peltedorAdapter

    internal fun storyGroupView() = groupRecyclerView

    /** Opens [groups] at group [groupIndex], story [storyIndex]. */
    internal fun show(groups: List<StoryGroupItem>, groupIndex: Int, storyIndex: Int) {
        groupRecyclerView.maxNumberOfGroups = groups.size
        groupRecyclerView.selectedPeltedorGroupIndex = groupIndex
        groupRecyclerView.startStoryIndex = storyIndex
        peltedorGroupItems = groups
        groupRecyclerView.scrollToPosition(groupIndex)
        show()
    }

    /** The host's pause (the open page stops where it is) or close. */
    internal fun pauseOrClose(item: Any?, pause: Boolean) {
        if (pause) groupRecyclerView.findGroupView(groupRecyclerView.selectedPeltedorGroupIndex)?.pause() else dismiss()
    }

    internal fun onPlaybackResume(item: Any?, restart: Boolean) {
        groupRecyclerView.findGroupView(groupRecyclerView.selectedPeltedorGroupIndex)?.resume()
    }
}
