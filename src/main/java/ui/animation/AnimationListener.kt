/*
 * Animator listener whose kind sets its role. Kind 0 runs a list of div actions on the DivView
 * when the animation ends, and kind 1 runs them when it is cancelled. Any other kind sets up the
 * labels of a PollToggleView when the animation starts. Each callback casts the source, root view
 * and extra value (an expression resolver or a label pair) for its kind, so a type mismatch fails
 * only when that callback fires. Repeat events do nothing.
 */
package ui.animation

import actions.DivAction
import android.animation.Animator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import expressions.ExpressionResolver
import kotlin.jvm.internal.Ref.ObjectRef
import render.DivView
import app.quiz.ui.ButtonArrangement
import app.quiz.ui.PollToggleView

class AnimationListener(
    val source: Any?,
    val rootView: ViewGroup?,
    val extra: Any?,
    val kind: Int
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {}
            // Each action is handled with the reason "animation_cancel" and the resolver from
            // extra; an empty list does nothing.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                for (action in source as List<DivAction>) {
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
                for (action in source as List<DivAction>) {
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
                // The arrangement is read from the ObjectRef when the animation starts, not when
                // the listener is built, so a later change to element takes effect.
                val ordinal = ((source as ObjectRef<*>).element as ButtonArrangement).ordinal
                val labels = extra as Pair<*, *>?
                val toggleView = rootView as PollToggleView
                when (ordinal) {
                    // Arrangement 0 shows only the start label. The second setGravity replaces the
                    // first, leaving CENTER. The right edge grows by half of labelOffset rounded
                    // up; for an offset of 7 that is 7 - 3 = 4.
                    0 -> {
                        toggleView.centerLabel.setVisibility(View.INVISIBLE)
                        toggleView.endLabel.setVisibility(View.INVISIBLE)
                        toggleView.startLabel.setGravity(Gravity.LEFT)
                        toggleView.startLabel.setGravity(Gravity.CENTER)
                        val startLabel = toggleView.startLabel
                        val right = startLabel.getRight()
                        val offset = toggleView.labelOffset
                        startLabel.setRight(offset - offset / 2 + right)
                        toggleView.startLabel.setText(labels!!.first as CharSequence?)
                    }
                    // Arrangement 1 shows only the end label. Its left edge moves back by half of
                    // labelOffset rounded down, 3 for an offset of 7, and it ends up centered as
                    // in arrangement 0.
                    1 -> {
                        toggleView.centerLabel.setVisibility(View.INVISIBLE)
                        toggleView.startLabel.setVisibility(View.INVISIBLE)
                        val endLabel = toggleView.endLabel
                        endLabel.setLeft(endLabel.getLeft() - toggleView.labelOffset / 2)
                        toggleView.endLabel.setGravity(Gravity.LEFT)
                        toggleView.endLabel.setGravity(Gravity.CENTER)
                        toggleView.endLabel.setText(labels!!.second as CharSequence?)
                    }
                    // Arrangement 2 sets text on both side labels, aligned to opposite edges, and
                    // leaves the center label's visibility as it was. Other ordinals change
                    // nothing. Labels must be non-null for ordinals 0 to 2.
                    2 -> {
                        toggleView.startLabel.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
                        toggleView.startLabel.setText(labels!!.first as CharSequence?)
                        toggleView.endLabel.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
                        toggleView.endLabel.setText(labels.second as CharSequence?)
                    }
                }
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}
}
