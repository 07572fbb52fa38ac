package app.peltedor.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.groups.LazyViewFactory
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.data.managers.product.STRCart
import common.ChangeObserver

/**
 * The story viewer's pager: one page per group, [selectedPeltedorGroupIndex] the one on screen.
 * A page ends its last story by moving to the next group; after the last group the viewer closes.
 */
class PeltedorGroupRecyclerView internal constructor(val player: PeltedorPlayer) : RecyclerView(player.context) {
    /** The groups shown; setting a list dispatches its differences to the pages. */
    internal var peltedorGroupItems: MutableList<StoryGroupItem> by ChangeObserver(7, ArrayList(), this)
    /** The host's cart, which each page's cart events carry. */
    internal var cart: STRCart? = null
        set(value) {
            field = value
            for (i in 0 until childCount) (getChildViewHolder(getChildAt(i)) as GroupViewHolder).group.cart = value
        }
    /** How many groups the viewer pages through; a group inserted before the last raises it. */
    internal var maxNumberOfGroups = 0
    internal var selectedPeltedorGroupIndex = 0
    /** The story the selected group opens at. */
    internal var startStoryIndex = 0

    internal val peltedorAdapter = PeltedorGroupAdapter(this)

    init {
        layoutManager = LazyViewFactory(2, player.groupPresenter, null)() as LinearLayoutManager
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = peltedorAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val shown = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (newState == SCROLL_STATE_IDLE && shown != NO_POSITION && shown != selectedPeltedorGroupIndex) select(shown, 0)
            }
        })
    }

    internal fun findGroupView(index: Int): StoryGroupPresenter? = (findViewHolderForAdapterPosition(index) as? GroupViewHolder)?.group

    internal fun refreshLayout() = requestLayout()

    /** Shows group [index] at story [storyIndex]; the page left behind stops. */
    internal fun select(index: Int, storyIndex: Int) {
        findGroupView(selectedPeltedorGroupIndex)?.pause()
        selectedPeltedorGroupIndex = index
        startStoryIndex = storyIndex
        findGroupView(index)?.let { it.storyIndex = storyIndex }
        scrollToPosition(index)
        post(GroupRunnable(this, 0))
    }

    internal fun next() = if (selectedPeltedorGroupIndex + 1 < peltedorAdapter.itemCount) select(selectedPeltedorGroupIndex + 1, 0) else player.dismiss()

    internal fun previous() = if (selectedPeltedorGroupIndex > 0) select(selectedPeltedorGroupIndex - 1, 0) else Unit
}

/** Makes a page for each group; the list is the pager's [PeltedorGroupRecyclerView.peltedorGroupItems]. */
class PeltedorGroupAdapter internal constructor(val recyclerView: PeltedorGroupRecyclerView) : RecyclerView.Adapter<GroupViewHolder>() {
    internal val peltedorGroupItems: MutableList<StoryGroupItem>
        get() = recyclerView.peltedorGroupItems

    override fun getItemCount() = peltedorGroupItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val player = recyclerView.player
        val page = StoryGroupPresenter(parent.context, player.config, player.strings, player.events)
        page.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        page.onClosed = player::dismiss
        page.onNextGroup = recyclerView::next
        page.onPreviousGroup = recyclerView::previous
        page.onSwipeDown = BackgroundAlphaListener(player.groupPresenter, 0)
        page.onActionClick = player.onActionClick
        page.onProductLayerClick = player.onProductLayerClick
        return GroupViewHolder(this, page)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.group.peltedorGroupItem = peltedorGroupItems[position]
        holder.group.cart = recyclerView.cart
        holder.group.storyIndex = if (position == recyclerView.selectedPeltedorGroupIndex) recyclerView.startStoryIndex else 0
        if (position == recyclerView.selectedPeltedorGroupIndex) recyclerView.post(GroupRunnable(recyclerView, 2))
    }
}
