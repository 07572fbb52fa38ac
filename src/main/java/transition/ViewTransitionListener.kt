package transition

import android.view.View
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import app.peltedor.groups.VideoPlayerView

/**
 * Acts when a view's transition ends; kind says what for. Kind 1, a VideoPlayerView's fade-out,
 * re-adds the player's texture view, which gets a new surface for the next video.
 */
internal class ViewTransitionListener(
    private val view: View,
    private val kind: Int
) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        if (kind == 1) {
            VideoPlayerView.reattachTextureView(view as VideoPlayerView)
        }
    }
}
