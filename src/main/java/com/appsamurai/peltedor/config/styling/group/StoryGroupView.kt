package com.appsamurai.peltedor.config.styling.group

import android.content.Context
import android.widget.FrameLayout
import com.appsamurai.peltedor.StoryGroup

/**
 * A cell of the story-group bar: it shows the group it is given, or a placeholder for null.
 */
abstract class StoryGroupView(context: Context) : FrameLayout(context) {
    abstract fun populateView(storyGroup: StoryGroup?)
}
