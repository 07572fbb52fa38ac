package app.peltedor.binding

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import app.peltedor.groups.FloatSize
import app.peltedor.groups.InstanceSettingsFactory
import app.peltedor.groups.ViewParams
import app.peltedor.localization.Strings
import app.peltedor.model.PeltedorData
import app.peltedor.model.StoryGroupItem
import app.peltedor.ui.PeltedorPlayer
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import peltedor.core.SelectionState
import peltedor.core.StoryGroupEvents
import peltedor.data.DataRequest
import peltedor.data.PeltedorDataManager
import storybar.StoryGroupRecyclerView

/**
 * The view a host app puts in its layout. Setting [peltedorInit] with a token loads that token's
 * feed (what the device kept of it first, then the stories API) and shows its groups in the bar;
 * [peltedorListener] hears the load, failures and events. A blank token loads nothing.
 */
class PeltedorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var peltedorListener: PeltedorListener? = null

    var peltedorInit: PeltedorInit = PeltedorInit("")
        set(value) {
            field = value
            onPeltedorInit(value)
        }

    private val mainHandler = Handler(Looper.getMainLooper())

    internal val groupEvents = StoryGroupEvents(context, ::onStoryEvent)

    internal val dataManager: PeltedorDataManager by lazy {
        PeltedorDataManager(context, peltedorInit, groupEvents).also { manager ->
            manager.updateListener = { data, source -> mainHandler.post { onDataLoaded(data, source) } }
            manager.errorListener = { message -> mainHandler.post { peltedorListener?.peltedorLoadFailed(this, message) } }
        }
    }

    internal val storyGroupRecyclerView = StoryGroupRecyclerView(context, ::onGroupClicked)

    /** The group last opened from the bar, with the story it opened at. */
    internal var openedGroup: Pair<StoryGroupItem, Int>? = null
        private set

    init {
        addView(storyGroupRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private fun onPeltedorInit(init: PeltedorInit) {
        if (init.peltedorId.isBlank()) return
        dataManager.peltedorInit = init
        init.config.onDataUpdate = { loadData(PeltedorDataSource.API) }
        loadData(PeltedorDataSource.Local)
        loadData(PeltedorDataSource.API)
    }

    fun loadData(source: PeltedorDataSource) {
        dataManager.load(if (source == PeltedorDataSource.Local) DataRequest.Stage.Local else DataRequest.Stage.Remote)
    }

    /**
     * Shows the groups in the bar (four empty placeholder cells while there are none) and tells
     * the listener.
     */
    internal fun onDataLoaded(data: PeltedorData?, source: PeltedorDataSource) {
        val groups = data?.storyGroups.orEmpty()
        this.groups = groups
        val density = resources.displayMetrics.density
        val scale = data?.animation?.let { ViewParams(FloatSize(width.toFloat(), height.toFloat()), density) }
        val setting = InstanceSettingsFactory(peltedorInit.config, data?.animation, scale).createInstanceSetting()
        storyGroupRecyclerView.setPeltedorAdapterData(groups.ifEmpty { List(4) { null } }, setting)
        peltedorListener?.peltedorLoaded(this, groups.map { it.toStoryGroup() }, source)
    }

    /**
     * A click on a bar cell reports Selected with the group and the story it opens at (the first
     * unseen one), then opens the group there.
     */
    private fun onGroupClicked(group: StoryGroupItem) {
        val index = group.unseenCount
        val story = group.stories.getOrNull(index)
        groupEvents.track(SelectionState.Selected, buildJsonObject {
            put("gid", group.groupId)
            story?.let { put("sid", it.storyId) }
            put("index", index)
        })
        showStoryGroup(group, index)
    }

    /** The groups the bar shows, which the story viewer pages through. */
    private var groups: List<StoryGroupItem> = emptyList()

    /** The story viewer, while it is open. */
    internal var player: PeltedorPlayer? = null
        private set

    internal fun showStoryGroup(group: StoryGroupItem, storyIndex: Int) {
        openedGroup = group to storyIndex
        val viewer = PeltedorPlayer(context, peltedorInit.config, Strings(context), groupEvents) { player = null }
        player = viewer
        viewer.show(groups, groups.indexOf(group).coerceAtLeast(0), storyIndex)
    }

    /** Set once the view is released; a released view opens no more groups. */
    internal var isReleased = false

    /** A story to open once the groups have loaded (a deep link that came first). */
    class PendingStory(val groupId: String, val storyId: String?, val playMode: Any?)

    internal var pendingEvent: PendingStory? = null

    /** Opens the group [groupId] at the story [storyId] (else its first unseen one); false when the group isn't loaded. */
    fun openStory(groupId: String, storyId: String?, playMode: Any?): Boolean {
        val group = groups.firstOrNull { it.groupId == groupId } ?: return false
        pendingEvent = null
        showStoryGroup(group, group.stories.indexOfFirst { it.storyId == storyId }.takeIf { it >= 0 } ?: group.unseenCount)
        return true
    }

    companion object {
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
            view.showStoryGroup(group, storyIndex ?: group.unseenCount)
        }
    }

    internal fun onStoryEvent(event: SelectionState, payload: JsonObject?) {
        mainHandler.post {
            val group = openedGroup?.first
            peltedorListener?.storyEvent(this, event, group?.toStoryGroup(), openedGroup?.let { (g, i) -> g.stories.getOrNull(i)?.toStory() })
        }
    }
}
