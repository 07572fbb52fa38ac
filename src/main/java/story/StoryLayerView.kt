package story

import android.content.Context
import android.widget.FrameLayout

/** The view of a story's layers; its presenter is made on first use. */
internal class StoryLayerView(context: Context) : FrameLayout(context) {
    @JvmField val lazyPresenter: Lazy<StoryLayerPresenter> = lazy { StoryLayerPresenter() }
}
