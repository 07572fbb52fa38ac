package app.quiz.ui

import android.content.Context
import android.widget.FrameLayout

/** A story's video layer; it reports to [onLayerLoad] once its thumbnail image has loaded (or failed). */
class ThumbnailVideoView(context: Context) : FrameLayout(context) {
    var onLayerLoad: () -> Unit = {}
}
