package story

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The view of a story's layers; its presenter is made on first use. */
internal class StoryLayerView(context: Context) : FrameLayout(context) {
    @JvmField val lazyPresenter: Lazy<StoryLayerPresenter> = lazy { StoryLayerPresenter() }

    companion object {
        /**
         * Adds [layer] over the story in [host]. [defaults] marks the arguments left at their
         * default (4: [interactive], which is true then); a layer that is not interactive takes
         * no input.
         */
        fun attachLayer(host: StoryLayerView, layer: View, interactive: Boolean?, defaults: Int) {
            if (defaults and 4 == 0 && interactive == false) layer.isEnabled = false
            host.addView(layer)
        }
    }
}
