package app.peltedor.groups

import android.animation.Animator
import android.view.View

// Kind 0 hides the cover title holder when the animation ends; any other kind shows it when the animation starts.
internal class CoverTitleAnimationListener(private val owner: StoryGroupItemView, private val kind: Int) :
    Animator.AnimatorListener {
    /**
     * Showing at the start keeps the holder visible for the whole animation.
     */
    override fun onAnimationStart(animation: Animator) {
        if (kind != 0) {
            owner.storyGroupViewBinding.stCoverTitleHolder.visibility = View.VISIBLE
        }
    }

    /**
     * Hiding only at the end lets the holder stay visible until the animation finishes.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) {
            owner.storyGroupViewBinding.stCoverTitleHolder.visibility = View.GONE
        }
    }
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

}
