package app.peltedor.groups

import android.content.Context
import android.widget.FrameLayout
import app.peltedor.binding.PropertyObserver
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.config.styling.group.StoryGroupView

/** A bar cell drawn by the host's own [storyGroupView]; setting [item] fills it with the group. */
internal class GroupItemView(context: Context, val storyGroupView: StoryGroupView?) : FrameLayout(context) {
    var peltedorGroupItem: StoryGroupItem? = null
    var item: Any? by PropertyObserver(this, 4)

    init {
        storyGroupView?.let { addView(it) }
    }

    fun bind(group: StoryGroupItem?) {
        peltedorGroupItem = group
        item = group
    }
}
