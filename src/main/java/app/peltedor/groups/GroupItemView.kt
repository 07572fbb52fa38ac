package app.peltedor.groups

import android.content.Context
import app.peltedor.binding.PropertyObserver
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.config.styling.group.StoryGroupView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize

/**
 * A bar cell drawn by the host's own [storyGroupView]; setting [item] fills it with the cell's
 * group (PropertyObserver case 4).
 */
internal class GroupItemView(context: Context, val storyGroupView: StoryGroupView?) : StoryGroupViewBase(context) {
    var item: Any? by PropertyObserver(this, 4)

    init {
        storyGroupView?.let { addView(it) }
    }

    override fun populateView(storyGroup: StoryGroup?) {
        item = storyGroup
    }

    override fun handleEvent(storyEvent: ExoPlayer): Boolean = false

    override fun bindItem(storyItemPayload: VideoSize) {}

    override fun onDestroy() {}

    override fun onRefresh() {}

    override fun onHide() {}
}
