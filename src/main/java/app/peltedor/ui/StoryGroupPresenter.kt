package app.peltedor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.children
import app.click.DualClickDispatcher
import app.concurrent.DispatchRunnable
import app.peltedor.groups.LazyViewFactory
import app.peltedor.localization.Strings
import app.peltedor.model.ButtonActionLayer
import app.peltedor.model.PeltedorCommentLayer
import app.peltedor.model.PeltedorImageQuizLayer
import app.peltedor.model.PeltedorItem
import app.peltedor.model.PeltedorLayerItem
import app.peltedor.model.PeltedorPollLayer
import app.peltedor.model.StoryEvent
import app.peltedor.model.StoryGroupItem
import app.peltedor.model.SwipeActionLayer
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCart
import app.quiz.ui.PollToggleView
import app.quiz.ui.QuizLayerView
import app.quiz.ui.ThumbnailVideoView
import app.peltedor.binding.PeltedorDispatchFunction
import app.peltedor.holder.StoryViewHolderBinder
import layer.PeltedorLayerView
import layers.ActionLayerView
import layers.ButtonLayerView
import layers.CommentLayerView
import layers.LayerView
import layers.LinkLayerView
import layers.ProductCardLayerView
import layers.PromoCodeLayerView
import layers.TappableLayerView
import overlay.PeltedorOverlayView
import peltedor.core.StoryGroupEvents
import peltedor.player.PeltedorItemView
import peltedor.core.SelectionState
import reactions.UserReactionType
import story.StoryLayerView
import views.DelayedView

internal fun View.isLayoutDirectionLtr() = layoutDirection == View.LAYOUT_DIRECTION_LTR

/**
 * The containers of a group page, from the bottom up: the story's layers, its header, its text
 * overlay, the long-video controls, the centre and the cart.
 */
class PresenterBinding internal constructor(root: FrameLayout) {
    internal val layerContainer = FrameLayout(root.context)
    internal val overlayContainer = FrameLayout(root.context)
    internal val stStoryViewHolder = FrameLayout(root.context)
    internal val stItemViewHolder = FrameLayout(root.context)
    internal val stCenterViewHolder = FrameLayout(root.context)
    internal val stCartViewHolder = FrameLayout(root.context)

    init {
        root.addView(layerContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        root.addView(overlayContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        root.addView(stStoryViewHolder, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        root.addView(stItemViewHolder, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        root.addView(stCenterViewHolder, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        root.addView(stCartViewHolder, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }
}

/**
 * One page of the story viewer: a group's current story over the whole screen, with its header
 * and progress segments, its layers, the tap zones and, for long videos, the playback controls.
 * The pager makes one per group; [onClosed], [onNextGroup] and [onPreviousGroup] hand on to it.
 */
@SuppressLint("ViewConstructor")
class StoryGroupPresenter internal constructor(
    context: Context,
    internal val config: PeltedorConfig,
    internal val strings: Strings,
    internal val events: StoryGroupEvents,
) : FrameLayout(context) {
    internal val binding = PresenterBinding(this)
    internal val tracker: StoryGroupEvents get() = events

    internal var onClosed: () -> Unit = {}
    internal var onNextGroup: () -> Unit = {}
    internal var onPreviousGroup: () -> Unit = {}
    internal var onSwipeDown: (Any?) -> Unit = {}
    /** A layer's click, with the story as the host sees it (the viewer's host: peltedorActionClicked). */
    internal var onActionClick: (Any?) -> Any = {}
    /** A product layer's click: its products' sheet opens on this page (the viewer's host: PeltedorView.openProductSheet). */
    internal var onProductLayerClick: (StoryGroupPresenter, PeltedorLayerItem) -> Unit = { _, _ -> }

    internal var cart: STRCart? = null

    internal var peltedorGroupItem: StoryGroupItem? = null
    internal var storyIndex = 0
    internal val story: PeltedorItem? get() = peltedorGroupItem?.stories?.getOrNull(storyIndex)

    /** 4 while the current story plays; the header hides on a hold only then. */
    internal var viewState = 0

    internal val loadingView = DelayedView(ProgressBar(context).apply { visibility = INVISIBLE })

    internal val onSwipeHorizontal: (Boolean) -> Unit = { next -> if (next) onNextGroup() else onPreviousGroup() }
    internal val onTouchUp: () -> Unit = { resume() }

    internal val layerView = OverlayInitLambda(this, context, 0).invoke() as PeltedorLayerView
    /** The story's layer views, over its media. */
    internal val storyLayerView = StoryLayerView(context).also { binding.layerContainer.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    internal val overlayView = OverlayInitLambda(context, this).invoke() as PeltedorOverlayView
    internal val itemView = StoryGroupAction(this, 10).invoke() as PeltedorItemView
    internal val cartViewHolder = StoryGroupAction(this, 8).invoke() as CartViewHolder
    internal val centerViewHolder = StoryGroupAction(this, 9).invoke() as CenterViewHolder
    internal val overlayController = OverlayController()
    /** The story's text overlay (PropertyObserver case 13). */
    internal val storyBinder = StoryViewHolderBinder(binding.stStoryViewHolder)
    internal val gestureHandler = GestureHandler(StoryGroupAction(this, 4).invoke() as PageGestureCallbacks, overlayController)

    init {
        binding.stCenterViewHolder.addView(loadingView.view)
        overlayController.onNextClick = ::onNextClick
        overlayController.onPreviousClick = ::onPreviousClick
        overlayController.isLayoutDirectionLtr = ::isLayoutDirectionLtr
        overlayController.onOverlayVisibilityChange = ::onOverlayVisibilityChange
        overlayController.onSeek = ::onSeek
        overlayController.onControlsVisibilityToggle = gestureHandler.config.onControlsVisibilityToggle
        setOnTouchListener(gestureHandler)
    }

    /**
     * Shows the current story from its start: header, layers, controls and tap zones. The story
     * is seen now, and its group once all its stories are.
     */
    internal fun refresh() {
        val group = peltedorGroupItem ?: return
        story?.isSeen = true
        group.seen = group.stories.all { it.isSeen }
        viewState = 0
        overlayView.bind(group, storyIndex)
        layerView.peltedorItem = story
        showLayers()
        itemView.peltedorItem = story
        story?.let(storyBinder::bind)
        overlayController.peltedorItem = story
    }

    /**
     * Builds a view for each of the story's layers that has one (DispatchRunnable 15 readies them)
     * and places it over the media by its position and size, in percent of the screen; the last
     * story's layers go.
     */
    internal fun showLayers() {
        storyLayerView.removeAllViews()
        DispatchRunnable(15, storyLayerView, story ?: return).run()
        val metrics = resources.displayMetrics
        storyLayerView.lazyPresenter.value.pending.filterNotNull().forEach { layer ->
            // Each type's view, and the LazyViewFactory kind that attaches it
            val (view, kind) = when (layer.type) {
                "button" -> ButtonLayerView(context) to 21
                "promo_code" -> PromoCodeLayerView(context) to 19
                "product_card" -> ProductCardLayerView(context) to 14
                "comment" -> CommentLayerView(context, Int.MAX_VALUE) to 23
                "swipe" -> ActionLayerView(context) to 16
                "product_tag" -> TappableLayerView(context) to 15
                "image_cta" -> LinkLayerView(context) to 17
                "image_quiz" -> QuizLayerView(context, layer.peltedorLayer as PeltedorImageQuizLayer, strings) to 26
                "poll" -> PollToggleView(context, layer.peltedorLayer as PeltedorPollLayer).also { it.peltedorLayerItem = layer; it.onUserReaction = ::onLayerReaction } to 27
                // A video layer shows once its thumbnail has loaded (or failed), as an image quiz does
                "video" -> ThumbnailVideoView(context, story?.thumbnailUrl, layer.extras?.data).also(::bindPlayer).apply { visibility = INVISIBLE; onLayerLoad = { visibility = VISIBLE } } to 20
                else -> return@forEach
            }
            view.layoutParams = LayoutParams((layer.width * metrics.widthPixels / 100).toInt(), (layer.height * metrics.heightPixels / 100).toInt()).apply {
                leftMargin = (layer.positionX * metrics.widthPixels / 100).toInt()
                topMargin = (layer.positionY * metrics.heightPixels / 100).toInt()
            }
            view.rotation = layer.rotation
            if (view is LayerView) {
                view.peltedorLayerItem = layer
                // A button shows its text in its colours, a promo code its code
                if (view is ButtonLayerView) (layer.peltedorLayer as ButtonActionLayer).let {
                    view.button.text = it.buttonText
                    view.button.setTextColor(it.textColor.color)
                    view.button.setBackgroundColor(it.backgroundColor.color)
                }
                if (view is PromoCodeLayerView) view.codeView.text = view.peltedorLayer.code
                if (view is ActionLayerView) (layer.peltedorLayer as SwipeActionLayer).let {
                    view.actionView.text = it.buttonText
                    view.actionView.setTextColor(it.textColor.color)
                    view.iconView.setBackgroundColor(it.iconColor.color)
                    view.iconView.setTextColor(it.contrastingColor())
                    it.actionUrl?.let { url -> DualClickDispatcher(8, view, url).let { d -> view.actionView.setOnClickListener(d); view.iconView.setOnClickListener(d) } }
                }
                if (view is CommentLayerView) view.apply { inputView.peltedorLayerItem = layer; show(layer.peltedorLayer as PeltedorCommentLayer) }
                // An image quiz shows once its option images have loaded; one that fails leaves the page
                if (view is QuizLayerView) view.apply { visibility = INVISIBLE; onLayerLoad = { visibility = VISIBLE }; onLayerLoadFail = { storyLayerView.removeView(this) } }
                view.onUserActionClick = ::onLayerClick
                view.onUserReaction = ::onLayerReaction
            }
            LazyViewFactory(kind, storyLayerView, view).invoke()
        }
    }

    /** A video layer's player drives the story's timer: PeltedorDispatchFunction cases 8, 9, 11, 12 and 14. */
    internal fun bindPlayer(video: ThumbnailVideoView) {
        video.onPlay = PeltedorDispatchFunction(1, this, StoryGroupPresenter::class.java, "play", "play(J)V", 0, 8)
        video.onPause = PeltedorDispatchFunction(1, this, StoryGroupPresenter::class.java, "pause", "pause(Z)V", 0, 9)
        video.onProgress = PeltedorDispatchFunction(1, this, StoryGroupPresenter::class.java, "updateProgress", "updateProgress(J)V", 0, 11)
        video.onPlayback = PeltedorDispatchFunction(1, this, StoryGroupPresenter::class.java, "updatePlayback", "updatePlayback(Z)V", 0, 12)
        video.onDuration = PeltedorDispatchFunction(1, this, StoryGroupPresenter::class.java, "updateDuration", "updateDuration(Ljava/lang/Long;)V", 0, 14)
    }

    /** A layer's click: a product layer opens its products' sheet, any other the host hears of with the story. */
    internal fun onLayerClick(layer: PeltedorLayerItem, url: String?) {
        if (layer.peltedorProductLayerItem != null) return onProductLayerClick(this, layer)
        story?.let { onActionClick(it.toStory()) }
    }

    /** A layer's reaction is tracked with the group, the story and the layer. */
    internal fun onLayerReaction(type: UserReactionType, layer: PeltedorLayerItem?, data: Any?, second: Any?, third: Any?) =
        events.send(type, peltedorGroupItem, story, layer, data, null, second, third)

    /** The current page became the selected one. */
    internal fun activate() = refresh()

    /** The story's media is ready: the loading view goes and the story's timer starts. */
    internal fun updateState() {
        StoryGroupAction(this, 1).invoke()
        viewState = 4
        overlayView.start(story?.duration ?: 0L)
    }

    internal fun onNextClick(auto: Boolean) {
        val group = peltedorGroupItem ?: return
        if (storyIndex + 1 < group.stories.size) {
            storyIndex++
            refresh()
        } else {
            onNextGroup()
        }
    }

    internal fun onPreviousClick() {
        if (storyIndex > 0) {
            storyIndex--
            refresh()
        } else {
            onPreviousGroup()
        }
    }

    internal fun handleStoryComplete() = onNextClick(true)

    internal fun onSeek(offset: Long) {
        overlayView.pause()
        overlayView.start(((story?.duration ?: 0L) - offset).coerceAtLeast(0L))
    }

    internal fun onSeekStarted() = pause()

    internal fun onSeekEnded() = resume()

    internal fun onUserSeek(position: Long) = onSeek(position)

    internal fun onControlsVisibilityToggle() = setControlsVisible(itemView.controls?.version != 2)

    internal fun onOverlayVisibilityChange(visible: Boolean) {
        binding.overlayContainer.visibility = if (visible) VISIBLE else INVISIBLE
    }

    internal fun setControlsVisible(visible: Boolean) {
        if (visible) itemView.controls?.show() else itemView.controls?.hide()
    }

    internal fun hideControls() = setControlsVisible(false)

    /** A hold: the story stops where it is and the header goes. */
    internal fun onPause() {
        pause()
        StoryGroupAction(this, 3).invoke()
    }

    internal fun pause() {
        overlayView.pause()
    }

    internal fun resume() {
        StoryGroupAction(this, 12).invoke()
        if (viewState == 4) overlayView.resume()
    }

    internal fun onSwipeDownMove(y: Float) {
        translationY = y
        onSwipeDown(y)
    }

    internal fun onSwipeDownCancel() {
        translationY = 0f
        onSwipeDown(0f)
        resume()
    }

    internal fun onSwipeDownComplete() = StoryGroupAction(this, 11).invoke()

    /** A swipe up runs the story's swipe layer's action, as a tap on its part does (DualClickDispatcher 8); without one it does nothing. */
    internal fun onSwipeUp() {
        storyLayerView.children.filterIsInstance<ActionLayerView>().firstOrNull()?.actionView?.callOnClick()
    }

    internal fun onItemSessionTimeUpdated(elapsed: Long) = Unit

    /** The share sheet opened over the story: the story stops where it is. */
    internal fun shareStory() = pause()

    internal fun isLayoutDirectionLtr() = layoutDirection == LAYOUT_DIRECTION_LTR

    /** The story's media plays from [position] ms: its timer runs for the rest of it. */
    internal fun play(position: Long) {
        viewState = 4
        overlayView.start(((story?.duration ?: 0L) - position).coerceAtLeast(0L))
    }

    internal fun pause(hold: Boolean) = if (hold) onPause() else pause()

    /** An ad story starts: it is tracked as the group's selection. */
    internal fun playSpotlightAd(event: StoryEvent) = events.sendEvent(SelectionState.Selected, peltedorGroupItem, story)

    /** How far the media has played, in ms. */
    internal var progress = 0L
        private set

    internal fun updateProgress(position: Long) {
        progress = position
    }

    internal fun updatePlayback(playing: Boolean) = if (playing) resume() else pause()

    /** A video story's real length, once its media knows it. */
    internal fun updateDuration(duration: Long?) {
        duration?.let { story?.duration = it }
    }

    internal fun cancelAnimations() = animate().cancel()

    /** A pick of a story on the page shows that story. */
    internal fun handleSelection(selection: Pair<*, *>) {
        storyIndex = (selection.first as Number).toInt()
        refresh()
    }

    companion object {
        fun headerHolder(presenter: StoryGroupPresenter): PeltedorOverlayView = presenter.overlayView

        fun storyItem(presenter: StoryGroupPresenter): PeltedorItem? = presenter.story
    }
}
