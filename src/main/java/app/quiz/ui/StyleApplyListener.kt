/*
 * Applies styling when an animation starts, with the constructor used deciding the kind of
 * styling. Kind 0 fills a GradientDrawable and strokes it using a border style. Kind 1 resets a
 * PollToggleView's button click listeners, and for some button arrangements it also sets padding
 * and a rounded background. Only onAnimationStart does any work, and the other events are left
 * empty.
 */
package app.quiz.ui

import android.animation.Animator
import android.graphics.drawable.GradientDrawable
import peltedor.deserializers.ColorPreset
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class StyleApplyListener : Animator.AnimatorListener {

    /**
     * Stroke variant: when drawable is null, onAnimationStart does nothing at all.
     */
    constructor(drawable: GradientDrawable?, color: Int, borderStyle: PollBorderStyle) {
        this.kind = 0
        this.target = drawable
        this.value = color
        this.extra = borderStyle
    }

    /**
     * Button variant: the corner radius is passed in tenths and divided by 10 at start, so 125
     * becomes a radius of 12.5f.
     */
    constructor(pollView: PollToggleView, arrangement: Ref.ObjectRef<*>, cornerRadiusTenths: Int) {
        this.kind = 1
        this.target = pollView
        this.extra = arrangement
        this.value = cornerRadiusTenths
    }

    // Fields
    val kind: Int
    /**
     * This holds a drawable for kind 0 and a PollToggleView for kind 1. The casts in
     * onAnimationStart depend on kind matching the constructor that was used.
     */
    val target: Any?
    val value: Int
    val extra: Any

    // Empty per-kind hooks for the cancel, end and repeat events
    private fun onCancelForStroke(animation: Animator) {}

    private fun onCancelForButtons(animation: Animator) {}

    private fun onEndForStroke(animation: Animator) {}

    private fun onEndForButtons(animation: Animator) {}

    private fun onRepeatForStroke(animation: Animator) {}

    private fun onRepeatForButtons(animation: Animator) {}

    // Interface overrides
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                val gradientDrawable = target as GradientDrawable?
                gradientDrawable?.setColor(value)
                if (gradientDrawable != null) {
                    val borderStyle = extra as PollBorderStyle
                    // Rounds the border width up, so a width of 1.2 gives a stroke of 2.
                    val widthInt = ceil(PollBorderStyle.borderWidth(borderStyle)).toInt()
                    val layer = borderStyle.peltedorLayer
                    // When the layer has no border colour, the "Dark" theme picks COLOR_424242 and
                    // any other theme picks COLOR_E0E0E0.
                    val strokeColor = layer.borderColor
                        ?: (if (layer.theme() == "Dark") ColorPreset.COLOR_424242 else ColorPreset.COLOR_E0E0E0).toColor()
                    gradientDrawable.setStroke(widthInt, strokeColor.color)
                }
            }
            else -> {
                val pollView = target as PollToggleView
                pollView.leftButton.setOnClickListener(ButtonClickListener.LEFT)
                pollView.rightButton.setOnClickListener(ButtonClickListener.RIGHT)

                // The arrangement is read from the ref at start time, so a change made to the ref
                // before the animation starts is used.
                val ordinal = ((extra as Ref.ObjectRef<*>).element as ButtonArrangement).ordinal
                // Ordinals 0 and 1 get background shape 1 and keep their padding. Ordinal 2 gets
                // outer padding and shape 2. Any other ordinal leaves the background unchanged.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        val padding = pollView.buttonPadding
                        // Padding goes only on the outer side of each button, and the other sides
                        // of each are set to zero.
                        pollView.leftButton.setPadding(padding, 0, 0, 0)
                        pollView.rightButton.setPadding(0, 0, padding, 0)
                        val radius = value / 10.0f
                        pollView.backgroundView.background =
                            pollView.createBackground(radius, 2, pollView.peltedorLayer.backgroundColor().color)
                    }
                } else {
                    val radius = value / 10.0f
                    pollView.backgroundView.background =
                        pollView.createBackground(radius, 1, pollView.peltedorLayer.backgroundColor().color)
                }
            }
        }
    }
}
