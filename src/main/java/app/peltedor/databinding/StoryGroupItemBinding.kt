package app.peltedor.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * The views of the Energized cell's layout.
 */
class StoryGroupItemBinding(
    val root: FrameLayout,
    val storyGroupBadgeContainer: FrameLayout,
    val storyGroupTextContainer: RelativeLayout,
    val storyGroupIconOutline: LinearLayout,
    val storyGroupIcon: FrameLayout,
    val storyGroupPinnedIconWrapper: FrameLayout,
    val storyGroupTitle: AppCompatTextView,
    val storyGroupThumbnailContainer: FrameLayout,
) {
    /** The outline holding the cover and its title, which fades while the thumbnail plays. */
    val stCoverTitleHolder: LinearLayout
        get() = storyGroupIconOutline
}
