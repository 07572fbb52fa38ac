package app.peltedor.binding

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import app.camera.imaging.RunnableDispatcher
import app.peltedor.groups.FloatSize
import app.peltedor.groups.GroupListConfig
import app.peltedor.groups.InstanceSetting
import app.peltedor.groups.ViewParams
import app.peltedor.localization.Strings
import app.peltedor.model.PeltedorData
import app.peltedor.model.StoryGroupItem
import app.peltedor.preload.GroupPreloader
import app.peltedor.tracking.VisibilityTracker
import app.peltedor.ui.CartEventHandler
import app.peltedor.ui.PeltedorPlayer
import app.peltedor.ui.StoryGroupPresenter
import app.peltedor.model.PeltedorLayerItem
import peltedor.ui.ProductLayer
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorProductListener
import com.appsamurai.peltedor.PlayMode
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.appsamurai.peltedor.ad.PeltedorAdViewProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import peltedor.core.BarViewTracker
import peltedor.core.PeltedorLoadCoroutine
import peltedor.core.SelectionState
import peltedor.core.StoryGroupEvents
import peltedor.data.DataRequest
import peltedor.data.PeltedorDataManager
import storybar.StoryGroupRecyclerView
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

/**
 * The view a host app puts in its layout (in an Activity). Setting [peltedorInit] with a token
 * loads that token's feed (what the device kept of it first, then the stories API) and shows its
 * groups in the bar; a click on a group opens the story viewer; [peltedorListener] hears the load,
 * failures, size changes and events. A blank token loads nothing.
 */
class PeltedorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var peltedorListener: PeltedorListener? = null

    /** Hears cart changes in stories and answers them. */
    var peltedorProductListener: PeltedorProductListener? = null

    var peltedorAdViewProvider: PeltedorAdViewProvider? = null

    private val activity = context as Activity

    internal val activityRef: WeakReference<Activity>? = WeakReference(activity)

    var peltedorInit: PeltedorInit by PeltedorPropertyObserver(0, PeltedorInit(""), this, activity)

    internal val groupEvents: StoryGroupEvents by lazy { PresenterLambda(this, activity, 1).invoke() as StoryGroupEvents }

    internal val dataManager: PeltedorDataManager by lazy { PresenterLambda(this, activity, 0).invoke() as PeltedorDataManager }

    internal val visibilityTracker: VisibilityTracker by lazy { PresenterLambda(this, activity, 2).invoke() as VisibilityTracker }

    /** The events tracker holds the token its events go under. */
    internal val settings: StoryGroupEvents get() = groupEvents

    internal val localizer = Strings(context)

    private val barViewTracker by lazy {
        BarViewTracker(groupEvents).also { it.isVisible = { visibilityTracker.isVisibleCheck?.invoke() == true } }
    }

    internal val storyGroupRecyclerView: StoryGroupRecyclerView = StoryGroupRecyclerView(context, GroupListConfig(groupEvents, ::onGroupSelected) {
        storyGroupRecyclerView.peltedorAdapter.notifyDataSetChanged()
    })

    /** The bar's styling, built from the config, the server's style and the view's size. */
    internal var groupStyling: InstanceSetting? = null

    /** Each assignment hands the view's config to the bar (PropertyObserver case 0). */
    private var barConfig: Any? by PropertyObserver(this, 0)

    /** The groups the bar shows, which the story viewer pages through. */
    private var groups: List<StoryGroupItem> = emptyList()

    /** The bar's last loaded cells, which a new styling shows. */
    private var barGroups: List<StoryGroupItem?> = emptyList()

    private var preloader: GroupPreloader? = null
    private val preloadExecutor by lazy { Executors.newSingleThreadExecutor() }

    /** The group last opened from the bar, with the story it opened at. */
    internal var openedGroup: Pair<StoryGroupItem, Int>? = null
        private set

    /** The story viewer, while it is open. */
    internal var player: PeltedorPlayer? = null
        private set

    /** The orientation the activity had before the viewer forced portrait, and a group waiting for portrait. */
    internal var savedOrientation: Int? = null
    internal var pendingGroupIndex: Int? = null

    internal val isFullscreen: Boolean get() = player?.isShowing == true

    init {
        addView(storyGroupRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** A group held while the screen turned to portrait opens once it has. */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) return
        val groupIndex = pendingGroupIndex ?: return
        pendingGroupIndex = null
        showStoryGroup(groupIndex)
    }

    fun loadData(source: PeltedorDataSource) {
        dataManager.load(stageOf(source))
    }

    /** The data manager's loading stage of [source]. */
    private fun stageOf(source: PeltedorDataSource) =
        if (source == PeltedorDataSource.Local) DataRequest.Stage.Local else DataRequest.Stage.Remote

    internal fun loadData(source: data.PeltedorDataSource) =
        loadData(if (source == data.PeltedorDataSource.PeltedorLocalData) PeltedorDataSource.Local else PeltedorDataSource.API)

    /**
     * Shows [bar] (the groups, or four empty placeholder cells while there are none), styled for
     * the server's style and the view's size, tells the listener and opens a pending story.
     */
    internal fun onDataLoaded(data: PeltedorData?, bar: List<StoryGroupItem?>, source: PeltedorDataSource) {
        groups = data?.storyGroups.orEmpty()
        peltedorInit.config.peltedorStyle = data?.animation
        val scale = data?.animation?.let { ViewParams(FloatSize(width.toFloat(), height.toFloat()), resources.displayMetrics.density) }
        // A reload that changes the bar's groups scrolls the bar back to its start (app.tasks.TaggedRunnable tag 10).
        val changed = barGroups.isNotEmpty() && barGroups.map { it?.groupId } != bar.map { it?.groupId }
        barGroups = bar
        StoryActionLambda(this, 4).invoke(scale)
        groupStyling ?: return
        if (changed) Handler(Looper.getMainLooper()).post(app.tasks.TaggedRunnable(this, 10))
        // The listener hears the load, then a pending story opens (RunnableDispatcher 1, by the source's stage).
        RunnableDispatcher(1, this, ArrayList(groups.map { it.toStoryGroup() }), stageOf(source)).run()
        visibilityTracker.check()
    }

    /** Reports the bar's groups not yet reported as viewed, while the view is on screen. */
    internal fun onBecameVisible() = (barViewTracker.scope.value as CoroutineScope).launch {
        PeltedorLoadCoroutine(barViewTracker, groups, 0).invoke(this)
    }

    /** A bar cell's group, selected at [groupIndex] in the bar, opens at its first unseen story. */
    private fun onGroupSelected(group: StoryGroupItem, groupIndex: Int) {
        openedGroup = group to group.unseenCount
        PeltedorCallbacks(this, 0).invoke(group, groupIndex.coerceAtLeast(0))
    }

    /**
     * Opens the sheet of [layer]'s products (the host's, hydrated or in its product feed, by
     * product group, else by product id) on
     * [page]; an add to the cart (or a purchase) asks the host through [peltedorProductListener],
     * and its answer sends the cart event before the sheet hears it. A quantity change in the
     * sheet's cart asks the host too (ProductCartUpdated, the item with its new quantity).
     */
    internal fun openProductSheet(page: StoryGroupPresenter, layer: PeltedorLayerItem) {
        val wanted = layer.peltedorProductLayerItem?.products?.keys ?: return
        val feed = peltedorInit.config.product.feed?.values?.flatten().orEmpty()
        val products = (hydratedProducts + feed).distinct().filter { product ->
            wanted.any { if (it.productGroupId != null) it.productGroupId == product.productGroupId else it.productId == product.productId }
        }.ifEmpty { return }
        val sheet = ProductLayer(context, peltedorInit.config, products)
        sheet.cart = cart
        sheet.onAddToCart = { product, quantity, onSuccess, onFail ->
            val change = STRCartItem(product, quantity)
            peltedorProductListener?.peltedorUpdateCartEvent(this, SelectionState.ProductCartAdded, sheet.cart, change,
                { CartEventHandler(page, change, quantity, layer, { newCart -> onSuccess(newCart as STRCart?) }, 1).invoke(it) },
                { CartEventHandler(page, change, quantity, layer, { result -> onFail(result as STRCartEventResult?) }, 0).invoke(it) })
            Unit
        }
        sheet.onBuyNow = sheet.onAddToCart
        sheet.onUpdateCart = { item, _, onSuccess, onFail ->
            peltedorProductListener?.peltedorUpdateCartEvent(this, SelectionState.ProductCartUpdated, sheet.cart, item, onSuccess, onFail)
            Unit
        }
        page.cartViewHolder.container.removeAllViews()
        page.cartViewHolder.container.addView(sheet)
        sheet.updateState(1)
    }

    /** Opens the viewer at group [groupIndex], at the story the bar click chose. */
    internal fun showStoryGroup(groupIndex: Int) {
        val group = groups.getOrNull(groupIndex) ?: return
        val storyIndex = openedGroup?.takeIf { it.first === group }?.second ?: 0
        preloader = GroupPreloader(groups, { preloadExecutor.execute(it) }, { dataManager.loadListener?.invoke(it) })
        StoryActionLambda(this, 2).invoke(group)
        val viewer = PeltedorPlayer(context, peltedorInit.config, localizer, groupEvents) {
            player = null
            savedOrientation?.let { activityRef?.get()?.requestedOrientation = it }
            savedOrientation = null
            // The bar's cells show the groups seen in the viewer
            storyGroupRecyclerView.peltedorAdapter.notifyDataSetChanged()
            storyGroupRecyclerView.refreshPreview()
        }
        player = viewer
        storyGroupRecyclerView.hidePreview()
        viewer.cart = cart
        viewer.onActionClick = StoryActionLambda(this, 3)
        viewer.onProductLayerClick = ::openProductSheet
        viewer.show(groups, groupIndex, storyIndex)
    }

    /** The host hears [event] with the group and story of its payload's gid and sid. */
    internal fun onStoryEvent(event: SelectionState, payload: JsonObject?) {
        Handler(Looper.getMainLooper()).post {
            val group = groups.firstOrNull { it.groupId == payload?.get("gid")?.jsonPrimitive?.content }
            val story = group?.stories?.firstOrNull { it.storyId == payload?.get("sid")?.jsonPrimitive?.content }
            peltedorListener?.storyEvent(this, event, group?.toStoryGroup(), story?.toStory())
        }
    }

    internal fun onStoryProductEvent(event: SelectionState, payload: JsonObject?) = onStoryEvent(event, payload)

    /** Set once the view is released; a released view opens no more groups. */
    internal var isReleased = false

    /** A story to open once the groups have loaded (a deep link that came first). */
    class PendingStory(val groupId: String, val storyId: String?, val playMode: PlayMode?)

    internal var pendingEvent: PendingStory? = null

    /** Opens the group [groupId] at the story [storyId] (else its first unseen one); false when the group isn't loaded. */
    fun openStory(groupId: String, storyId: String?, playMode: PlayMode?): Boolean {
        val group = groups.firstOrNull { it.groupId == groupId } ?: return false
        pendingEvent = null
        openGroup(group, group.stories.indexOfFirst { it.storyId == storyId }.takeIf { it >= 0 } ?: group.unseenCount)
        return true
    }

    /** Opens the story now, or keeps it for when the groups have loaded. */
    internal fun openStoryOrKeep(groupId: String, storyId: String?, playMode: PlayMode?) {
        if (!openStory(groupId, storyId, playMode)) pendingEvent = PendingStory(groupId, storyId, playMode)
    }

    /** The deep link the host opened a story from last. */
    internal var deepLink: Uri? = null

    /** Set while the host has paused the viewer; only then does its resume go on. */
    internal var pausedByHost = false

    /** The host's cart, which the viewer shows. */
    internal var cart: STRCart? = null
        private set

    fun updateCart(cart: STRCart) {
        this.cart = cart
        player?.cart = cart
    }

    /** The host's details of the stories' products (hydrateProducts). */
    internal var hydratedProducts: List<STRProductItem> = emptyList()

    /** Opens the viewer at [group], story [storyIndex]. */
    internal fun openGroup(group: StoryGroupItem, storyIndex: Int) {
        openedGroup = group to storyIndex
        showStoryGroup(groups.indexOf(group))
    }

    companion object {
        /** Shows the loaded [data] with the bar's [list] of cells (app.dispatch.TaggedRunnable tag 1). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        internal fun process(view: PeltedorView, data: PeltedorData?, list: List<*>, type: PeltedorDataSource) =
            view.onDataLoaded(data, list as List<StoryGroupItem?>, type)

        /** The bar's list, which the bar scrolls back to its start. */
        @JvmStatic
        internal fun recyclerViewOf(view: PeltedorView): StoryGroupRecyclerView? = view.storyGroupRecyclerView

        internal fun getGroupListView(view: PeltedorView) = view.storyGroupRecyclerView

        internal fun getGroupConfig(view: PeltedorView) = view.peltedorInit.config

        /**
         * Opens the group at [groupIndex] at [storyIndex] (else its first unseen story); the story
         * id and play mode are left at their defaults (mask bits 2 and 4).
         */
        @JvmStatic
        internal fun openGroupWithDefaults(view: PeltedorView, groupIndex: Int, storyId: String?, playMode: Any?, storyIndex: Int?, animated: Boolean, mask: Int) {
            val group = view.groups.getOrNull(groupIndex) ?: return
            view.openGroup(group, storyIndex ?: group.unseenCount)
        }

        internal fun getGroupEvents(view: PeltedorView) = view.groupEvents

        internal fun getGroupPreloader(view: PeltedorView) = view.preloader!!

        /** Loads the data of [type] again. */
        internal fun request(view: PeltedorView, type: PeltedorDataSource, group: Any?, story: Any?, mask: Int) = view.loadData(type)

        /** Shows the bar's groups with the view's styling. */
        internal fun updateStyling(view: PeltedorView) {
            val styling = view.groupStyling ?: return
            view.barConfig = Unit
            view.storyGroupRecyclerView.setPeltedorAdapterData(view.barGroups, styling)
        }
    }
}
