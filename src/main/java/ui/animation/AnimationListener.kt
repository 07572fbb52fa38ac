package ui.animation

import actions.MediaSource
import android.animation.Animator
import android.view.ViewGroup
import expressions.ExpressionResolver
import kotlin.jvm.internal.Ref.ObjectRef as B_2
import kotlin.Pair as ValuePair
import render.DivView
import app.quiz.ui.ButtonArrangement as ToggleMode
import app.quiz.ui.PollToggleView

/**
 * Kind 0 runs the actions on end, kind 1 runs them on cancel, and any other kind adjusts the
 * toggle labels at start.
 */
class AnimationListener(
    val source: Any?,
    val rootView: ViewGroup?,
    val extra: Any?,
    val kind: Int
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {}
            1 -> {
                @Suppress("UNCHECKED_CAST")
                for (action in source as List<MediaSource>) {
                    // The same resolver is used for every action in the list.
                    val expressionResolver = extra as ExpressionResolver?
                    (rootView as DivView).handleAction(action, "animation_cancel", expressionResolver)
                }
            }
            else -> return
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                for (action in source as List<MediaSource>) {
                    val expressionResolver = extra as ExpressionResolver?
                    (rootView as DivView).handleAction(action, "animation_end", expressionResolver)
                }
                return
            }
            else -> return
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0, 1 -> {}
            else -> {
                // The mode's ordinal selects the label layout. Ordinals above 2 leave the labels
                // unchanged.
                val ordinal = ((source as B_2<*>).element as ToggleMode).ordinal
                val labels = extra as ValuePair<*, *>?
                val toggleView = rootView as PollToggleView
                when (ordinal) {
                    0 -> {
                        toggleView.centerLabel.setVisibility(4)
                        toggleView.endLabel.setVisibility(4)
                        // The second setGravity replaces the first, so only the last value
                        // applies.
                        toggleView.startLabel.setGravity(3)
                        toggleView.startLabel.setGravity(17)
                        val startLabel = toggleView.startLabel
                        val right = startLabel.getRight()
                        val offset = toggleView.labelOffset
                        // This widens the label by the larger half of the offset. With offset 7,
                        // right grows by 7 - 3 = 4.
                        startLabel.setRight(offset - offset / 2 + right)
                        // Throws if labels is null.
                        toggleView.startLabel.setText(labels!!.first as CharSequence?)
                    }
                    1 -> {
                        toggleView.centerLabel.setVisibility(4)
                        toggleView.startLabel.setVisibility(4)
                        val endLabel = toggleView.endLabel
                        // This moves left by the smaller half of the offset. With offset 7, left
                        // shrinks by 3, and together with the start case the 7 is fully covered.
                        endLabel.setLeft(endLabel.getLeft() - toggleView.labelOffset / 2)
                        toggleView.endLabel.setGravity(3)
                        toggleView.endLabel.setGravity(17)
                        toggleView.endLabel.setText(labels!!.second as CharSequence?)
                    }
                    2 -> {
                        toggleView.startLabel.setGravity(19)
                        toggleView.startLabel.setText(labels!!.first as CharSequence?)
                        toggleView.endLabel.setGravity(21)
                        // labels was already asserted non-null on the line above.
                        toggleView.endLabel.setText(labels.second as CharSequence?)
                    }
                }
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}
}
