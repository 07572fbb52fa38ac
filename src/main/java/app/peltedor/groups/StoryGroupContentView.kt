package app.peltedor.groups

import android.content.Context
import android.widget.FrameLayout

/**
 * The Energized cell's content area: the thumbnail's size, inset as the settings say.
 */
internal class StoryGroupContentView(context: Context, settings: InstanceSetting) : FrameLayout(context) {
    init {
        val inset = settings.energized.contentInset
        setPadding(inset, inset, inset, inset)
        minimumWidth = settings.energized.thumbnailWidth
        minimumHeight = settings.energized.thumbnailHeight
    }
}
