/*
 * Holds one observable value whose reaction to changes depends on a fixed index, so a single class
 * can back delegated properties on many views, adapters and managers. The index also decides how
 * owner is cast, so each index must be paired with the matching owner type or the first change
 * throws ClassCastException. beforeChange only acts for index 3, where a readonly
 * DescriptorOptions rejects every write. afterChange does the work for the other indexes, mostly
 * refreshing views, rebinding touch handling or sending list diffs to an adapter. Indexes without
 * a branch fall back to ObservableProperty's defaults, which accept the change and do nothing
 * after it.
 */
package app.peltedor.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.peltedor.badge.CountBadgeView
import app.peltedor.cart.CartCounter
import app.cart.CartListAdapter
import com.appsamurai.peltedor.R
import peltedor.data.PeltedorDataManager
import app.peltedor.frame.FrameState
import app.peltedor.frame.SafeFrameView
import app.peltedor.groups.FloatSize
import app.peltedor.groups.GroupItemView
import app.peltedor.groups.ListDiffCallback
import app.peltedor.groups.ViewParams
import peltedor.header.HeaderView
import peltedor.header.LiveHeaderView
import app.peltedor.holder.StoryTypeMappings
import app.peltedor.holder.StoryViewHolderBinder
import app.peltedor.model.StoryGroupItem
import app.peltedor.model.PeltedorItem
import app.peltedor.overlay.StoryOverlay
import app.peltedor.product.ActionState
import app.peltedor.product.ProductActionButton
import app.peltedor.quiz.QuizOptionsAdapter
import app.peltedor.reflect.DescriptorOptions
import app.peltedor.result.ProductResultsAdapter
import app.peltedor.touch.TouchCallbacks
import app.peltedor.tracking.VisibilityTracker
import app.peltedor.ui.DelayedTapHandler
import app.peltedor.ui.InstantTapHandler
import app.peltedor.ui.OverlayController
import app.peltedor.ui.PeltedorGroupAdapter
import app.peltedor.ui.PeltedorGroupRecyclerView
import app.peltedor.util.ViewLookup
import app.peltedor.viewbinding.TextPairBinding
import com.appsamurai.peltedor.ShareType
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.StoryType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PropertyObserver : ObservableProperty<Any?> {
    // Selects which owner type and reaction this observer handles.
    val index: Int
    val owner: Any?

    constructor(index: Int, initialValue: Any?, owner: Any?) : super(initialValue) {
        this.index = index
        this.owner = owner
    }

    /**
     * Starts at null, so the first afterChange for this index sees a null oldValue.
     */
    constructor(owner: Any?, index: Int) : super(null) {
        this.index = index
        this.owner = owner
    }

    /**
     * Starts at false, so a first write of true counts as the hidden-to-visible transition in
     * branch 1.
     */
    constructor(owner: VisibilityTracker) : super(false) {
        this.index = 1
        this.owner = owner
    }

    constructor(owner: ViewParams) : super(FloatSize.UNSPECIFIED) {
        this.index = 5
        this.owner = owner
    }

    constructor(owner: CartListAdapter) : super(emptyList<Any?>()) {
        this.index = 9
        this.owner = owner
    }

    /**
     * Starts at 1. Branch 10 only runs on a later change, so the starting value alone updates no
     * view.
     */
    constructor(owner: CartCounter) : super(1) {
        this.index = 10
        this.owner = owner
    }

    constructor(owner: ProductActionButton) : super(ActionState.Default) {
        this.index = 11
        this.owner = owner
    }

    constructor(owner: QuizOptionsAdapter) : super(emptyList<Any?>()) {
        this.index = 12
        this.owner = owner
    }

    constructor(owner: ProductResultsAdapter) : super(emptyList<Any?>()) {
        this.index = 17
        this.owner = owner
    }

    /**
     * Only index 3 can refuse a write. It does so by throwing rather than by returning false, so
     * the old value stays in place and the caller gets the exception.
     */
    public override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        return when (index) {
            3 -> {
                if ((owner as DescriptorOptions).readonly) {
                    throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
                }
                true
            }
            else -> super.beforeChange(property, oldValue, newValue)
        }
    }

    public override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (index) {
            0 -> {
                val peltedorView = owner as PeltedorView
                // Reads the current group config from the view and pushes it to the view's group
                // list. The new value itself is not used.
                PeltedorView.getGroupListView(peltedorView).groupConfig = PeltedorView.getGroupConfig(peltedorView)
            }
            1 -> {
                val isVisible = newValue as Boolean
                // Fire only on the transition from hidden to visible
                if (!(oldValue as Boolean) && isVisible) {
                    (owner as VisibilityTracker).onBecameVisible?.invoke()
                }
            }
            2 -> {
                val holder = owner as PeltedorDataManager
                // Each holder is locked while its value is replaced with a fresh empty collection.
                // The group map and group set are emptied before the pending request is cleared
                // and reload() runs.
                val cache = holder.getCache()
                val groupMap = cache.groupMap
                synchronized(groupMap) {
                    groupMap.value = LinkedHashMap()
                }
                val groupSet = cache.groupSet
                synchronized(groupSet) {
                    groupSet.value = LinkedHashSet()
                }
                holder.pendingRequest.update(null)
                holder.reload()
            }
            4 -> {
                val groupItemView = owner as GroupItemView
                val view = groupItemView.storyGroupView
                if (view != null) {
                    val peltedorGroupItem = groupItemView.peltedorGroupItem
                    view.populateView(peltedorGroupItem?.toStoryGroup())
                }
            }
            5 -> {
                val viewParams = owner as ViewParams
                // A zero size along an axis switches that axis to automatic sizing, and a nonzero
                // size never turns it back off. For example, a size of 0×120 sets only autoWidth.
                if (viewParams.size.width == 0f) {
                    viewParams.autoWidth = true
                }
                if (viewParams.size.height == 0f) {
                    viewParams.autoHeight = true
                }
            }
            6 -> {
                // A null item keeps the previous handler and callbacks.
                val item = newValue as PeltedorItem?
                if (item != null) {
                    val controller = owner as OverlayController
                    // Long videos get the delayed handler, and every other type gets the instant
                    // one.
                    controller.actionHandler = when (item.type) {
                        StoryType.LongVideo -> DelayedTapHandler(controller)
                        else -> InstantTapHandler(controller)
                    }
                    val touchCallbacks = TouchCallbacks(3)
                    // Each bound reference captures the handler chosen just above. The callbacks
                    // therefore have to be rebuilt whenever actionHandler is replaced, which this
                    // branch does.
                    touchCallbacks.onClick = controller.actionHandler::onTap
                    touchCallbacks.onDoubleClick = controller.actionHandler::onDoubleTap
                    touchCallbacks.onSwipe = controller.actionHandler::onSwipe
                    touchCallbacks.onLongPress = controller.actionHandler::onLongPress
                    touchCallbacks.onTouchUp = controller.actionHandler::onTouchUp
                    controller.touchCallbacks = touchCallbacks
                }
            }
            7 -> {
                val newList = newValue as List<StoryGroupItem>
                val oldList = oldValue as List<StoryGroupItem>
                val recyclerView = owner as PeltedorGroupRecyclerView
                // Ad groups that sit before the current limit in the old list
                val adCount = oldList.filterIndexed { position, item ->
                    position < recyclerView.maxNumberOfGroups && item.type == StoryGroupType.Ad
                }.size
                val oldIds = oldList.map { it.id }
                val addedItems = newList.filter { !oldIds.contains(it.id) }
                // Shift the limit for every new group inserted in front of it
                for (addedItem in addedItems) {
                    // When ids repeat, only the first match in the new list is used.
                    val position = newList.indexOfFirst { it.id == addedItem.id }
                    if (position <= recyclerView.maxNumberOfGroups - adCount) {
                        recyclerView.maxNumberOfGroups++
                    }
                }
                // The recycler view must already have an adapter, and it must be a
                // PeltedorGroupAdapter, or this branch throws before any diff is dispatched.
                val adapter = recyclerView.adapter
                    ?: throw NullPointerException("null cannot be cast to non-null type com.appsamurai.peltedor.storylypresenter.PeltedorGroupRecyclerView.PeltedorGroupAdapter")
                val groupAdapter = adapter as PeltedorGroupAdapter
                // The diff is computed on the calling thread and applied to the adapter as
                // item-level change notifications.
                DiffUtil.calculateDiff(
                    ListDiffCallback(oldList, newList, groupAdapter, 1)
                ).dispatchUpdatesTo(groupAdapter)
            }
            8 -> {
                val newCount = newValue as Int?
                val oldCount = oldValue as Int?
                val badge = owner as CountBadgeView
                // A null or non-positive count hides the counter frame. This line runs on every
                // change, even when the count itself is unchanged.
                badge.counterFrame.value.visibility =
                    if ((newCount ?: 0) <= 0) View.GONE else View.VISIBLE
                if (newCount != oldCount) {
                    // Animation needs both counts. When either one is null, both text views are
                    // set directly to the new value.
                    if (oldCount != null && newCount != null) {
                        CountBadgeView.animateCountChange(badge, oldCount, newCount)
                    } else {
                        badge.getCurrentCountText().text = newCount.toString()
                        badge.getNextCountText().text = newCount.toString()
                    }
                }
            }
            9 -> {
                // Branches 9, 12 and 17 differ only in the owner adapter and in the mode number
                // passed to ListDiffCallback.
                val newList = newValue as List<*>
                val oldList = oldValue as List<*>
                val cartAdapter = owner as CartListAdapter
                DiffUtil.calculateDiff(
                    ListDiffCallback(oldList, newList, cartAdapter, 2)
                ).dispatchUpdatesTo(cartAdapter)
            }
            10 -> {
                // Accepts any Number and truncates it to an Int.
                val count = (newValue as Number).toInt()
                val counter = owner as CartCounter
                CartCounter.getCountText(counter).text = count.toString()
                CartCounter.getActionButton(counter).isEnabled = count > 0
                // Example: a count of 0 disables the action button and dims it to 0.3 alpha, and
                // any positive count restores it.
                CartCounter.getActionButton(counter).alpha = if (count > 0) 1.0f else 0.3f
            }
            11 -> {
                ProductActionButton.applyState(owner as ProductActionButton, newValue as ActionState)
            }
            12 -> {
                val newList = newValue as List<*>
                val oldList = oldValue as List<*>
                val quizAdapter = owner as QuizOptionsAdapter
                DiffUtil.calculateDiff(
                    ListDiffCallback(oldList, newList, quizAdapter, 3)
                ).dispatchUpdatesTo(quizAdapter)
            }
            // The container is hidden on every change and shown again with a new overlay. A null
            // item leaves the old views in place.
            13 -> {
                val item = newValue as PeltedorItem?
                val binder = owner as StoryViewHolderBinder
                binder.container.visibility = View.GONE
                if (item != null) {
                    val container = binder.container
                    container.removeAllViews()
                    // The overlay type is read from the binder's own peltedorItem. Only the type
                    // that maps to 1 gets a text overlay, and every other type leaves the
                    // container empty and hidden.
                    val type = binder.peltedorItem?.type
                    var overlay: StoryOverlay? = null
                    if ((if (type == null) -1 else StoryTypeMappings.`$SwitchMap$com$appsamurai$peltedor$StoryType`[type.ordinal]) == 1) {
                        val context = container.context
                        val view = LayoutInflater.from(container.context).inflate(R.layout.peltedor_story_text_overlay, null, false)
                        // missingId holds the id of the text view looked up last, so the exception
                        // below names the first one missing from the inflated layout.
                        var missingId = R.id.st_overlay_title
                        val firstText = ViewLookup.findById(R.id.st_overlay_title, view) as TextView?
                        if (firstText != null) {
                            missingId = R.id.st_overlay_text
                            val secondText = ViewLookup.findById(R.id.st_overlay_text, view) as TextView?
                            if (secondText != null) {
                                val binding = TextPairBinding(2, view as RelativeLayout, firstText, secondText)
                                overlay = StoryOverlay(binder, context, binding)
                            }
                        }
                        // For the text type, a missing view raises an error instead of leaving the
                        // overlay out.
                        if (overlay == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                        }
                    }
                    if (overlay != null) {
                        binder.overlay = overlay
                        container.addView(overlay.root as ViewGroup)
                        container.visibility = View.VISIBLE
                    }
                }
            }
            14 -> {
                val header = owner as HeaderView
                // Both header branches copy peltedorItem into activeItem. They show the share
                // button only when shareType is set and is not Disabled.
                header.activeItem = header.peltedorItem
                val shareButton = header.binding.shareButton
                shareButton.visibility =
                    if (header.peltedorItem?.shareType != ShareType.Disabled && header.peltedorItem?.shareType != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            15 -> {
                val header = owner as LiveHeaderView
                header.activeItem = header.peltedorItem
                val shareButton = header.binding.shareButton
                shareButton.visibility =
                    if (header.peltedorItem?.shareType != ShareType.Disabled && header.peltedorItem?.shareType != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            16 -> {
                val safeFrame = owner as SafeFrameView
                // The state is stored before invalidateFrame is called, so the redraw uses the new
                // frame state.
                safeFrame.setFrameState(newValue as FrameState?)
                safeFrame.invalidateFrame()
            }
            17 -> {
                val newList = newValue as List<*>
                val oldList = oldValue as List<*>
                val resultsAdapter = owner as ProductResultsAdapter
                DiffUtil.calculateDiff(
                    ListDiffCallback(oldList, newList, resultsAdapter, 5)
                ).dispatchUpdatesTo(resultsAdapter)
            }
            else -> super.afterChange(property, oldValue, newValue)
        }
    }
}
