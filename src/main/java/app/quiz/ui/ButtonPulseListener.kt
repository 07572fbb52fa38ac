/*
 * Chains a second animation onto the end of whichever animation this listener is attached to. On
 * end, one shared property holder is applied to the view's left and right buttons through two 100
 * ms animators. These run together in one AnimatorSet with a decelerating interpolator. The set
 * carries an AnimationListener built from the arrangement ref, the view, the option texts and the
 * value 2. The start, cancel and repeat events do nothing.
 */
package app.quiz.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.internal.Ref
import ui.animation.AnimationListener

class ButtonPulseListener : Animator.AnimatorListener {

    val view: PollToggleView
    val holder: PropertyValuesHolder
    val arrangementRef: Ref.ObjectRef<*>
    val optionTexts: Pair<*, *>

    constructor(view: PollToggleView, holder: PropertyValuesHolder, arrangementRef: Ref.ObjectRef<*>, optionTexts: Pair<*, *>) {
        this.view = view
        this.holder = holder
        this.arrangementRef = arrangementRef
        this.optionTexts = optionTexts
    }

    override fun onAnimationCancel(animation: Animator) {}

    /**
     * Android also calls onAnimationEnd after onAnimationCancel, so a cancelled animation still
     * starts this follow-up set.
     */
    override fun onAnimationEnd(animation: Animator) {
        val zoomOutSet = AnimatorSet()
        val arrayList = java.util.ArrayList<Animator?>()

        // Set up listener
        zoomOutSet.addListener(AnimationListener(arrangementRef, view, optionTexts, 2))

        // Create animators
        val buttonAnimator = ObjectAnimator
            .ofPropertyValuesHolder(view.leftButton, holder)
            .apply { duration = 100 }

        // Both animators reuse the same holder, so both buttons move through identical property
        // values over the same 100 ms.
        val labelAnimator = ObjectAnimator
            .ofPropertyValuesHolder(view.rightButton, holder)
            .apply { duration = 100 }

        // Add animators to list
        arrayList.addAll(listOf(buttonAnimator, labelAnimator))

        // Play together and start
        zoomOutSet.playTogether(arrayList as MutableCollection<Animator>)
        // An interpolator set on an AnimatorSet replaces the interpolator of each child animator,
        // so both buttons decelerate alike.
        zoomOutSet.interpolator = DecelerateInterpolator()
        zoomOutSet.start()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
