/*
 * Reveals the quiz result when an animation ends. It fades out the emoji, then gives each option
 * an accessibility description saying whether the answer was correct or wrong. It also sets a
 * faint white background on each option and gives the correct option and a wrong pick a coloured
 * border. Finally it fades these layers in. Options are matched by index across optionViews,
 * optionIds, texts and descriptions.
 */
package app.quiz.ui

import android.animation.Animator
import android.graphics.Color
import android.view.View
import com.appsamurai.peltedor.R
import peltedor.deserializers.ColorPreset
import util.withAlpha

internal class ResultRevealListener(
    val quizView: QuizOptionView,
    val quizLayerView: QuizLayerView,
    val animationDuration: Long,
    val borderWidth: Float,
    val correctIndex: Int?,
    val cornerRadius: Float
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}

    /**
     * A null correctIndex matches no index, so only the user's pick then gets a border, in the
     * wrong colour.
     */
    override fun onAnimationEnd(animation: Animator) {
        // The emoji's scale is restored to 1 while it fades to transparent, over the same duration
        // as the option fades.
        quizView.emojiView.animate()
            .setDuration(animationDuration)
            .alpha(0f)
            .scaleY(1f)
            .scaleX(1f)

        // optionIds is read at the same index, so it must hold at least as many entries as
        // optionViews. When texts or descriptions are present they must be as long too. A null
        // list gives empty text.
        quizLayerView.optionViews.forEachIndexed { index, option ->
            val optionId = quizLayerView.optionIds[index]
            val text = quizLayerView.peltedorLayer.texts?.get(index).orEmpty()
            val description = quizLayerView.peltedorLayer.descriptions?.get(index).orEmpty()

            // The option label is built first, then wrapped with the option id string in the
            // correct or wrong answer phrase. That phrase is chosen by option.isCorrect, not by
            // correctIndex.
            val holderText = quizLayerView.strings.format(R.string.story_a11y_quiz_option, text, description)
            val a11yString = quizLayerView.strings.format(
                if (option.isCorrect) R.string.story_a11y_selected_correct_answer
                else R.string.story_a11y_selected_wrong_answer,
                quizLayerView.strings.getString(optionId), holderText
            )

            option.optionImage.apply {
                // This makes the image reachable by accessibility services so the result
                // description is announced.
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                contentDescription = a11yString
            }

            // Every option gets this background, but it only becomes visible where the check below
            // fades it in.
            option.optionImageWrongBgDrawable.apply {
                setImageDrawable(
                    quizLayerView.createDrawable(
                        cornerRadius = cornerRadius,
                        borderColors = intArrayOf(Color.WHITE.withAlpha(0.2f)),
                        alpha = 1F
                    )
                )
            }

            when {
                // An option that is neither correct nor picked gets no border. The correct option
                // gets the correct colour even when the user chose it; a wrong pick gets the wrong colour.
                index != correctIndex && index != quizLayerView.peltedorLayer.userAnswerIndex -> {
                    // Do nothing.
                }
                // The layer's correctBorderColor is used when set, otherwise the green preset.
                index == correctIndex -> {
                    option.optionImageBorderDrawable.apply {
                        setImageDrawable(
                            QuizLayerView.createBorderDrawable(
                                state = 1,
                                strokeWidth = borderWidth,
                                cornerRadius = cornerRadius,
                                headerHeight = 0,
                                color = (quizLayerView.peltedorLayer.correctBorderColor
                                    ?: ColorPreset.COLOR_51C41A.toColor()).color,
                                context = quizLayerView.context
                            )
                        )
                    }
                }
                else -> {
                    option.optionImageBorderDrawable.apply {
                        setImageDrawable(
                            QuizLayerView.createBorderDrawable(
                                state = 1,
                                strokeWidth = borderWidth,
                                cornerRadius = cornerRadius,
                                headerHeight = 0,
                                color = (quizLayerView.peltedorLayer.wrongBorderColor
                                    ?: ColorPreset.COLOR_FFB8B9.toColor()).color,
                                context = quizLayerView.context
                            )
                        )
                    }
                }
            }

            // The background fades in only when the user picked wrong, and then on every option
            // except the correct one. For example, correctIndex 2 with answer 0 shades options 0,
            // 1 and 3.
            if (correctIndex != quizLayerView.peltedorLayer.userAnswerIndex && index != correctIndex) {
                option.optionImageWrongBgDrawable.animate()
                    .setDuration(animationDuration)
                    .alpha(1f)
            }

            // The border and result icon fade in on every option, including those that were given
            // no new border above.
            option.optionImageBorderDrawable.animate()
                .setDuration(animationDuration)
                .alpha(1f)

            option.optionChoiceResultImage.animate()
                .setDuration(animationDuration)
                .alpha(1f)

            // This call runs only for the correct option, and only when the layer is answered.
            if (quizLayerView.isAnswered && index == correctIndex) {
                io.sentry.config.a_2.I(option.optionImage)
            }
        }
    }
}
