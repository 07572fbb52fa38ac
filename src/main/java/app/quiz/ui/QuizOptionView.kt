package app.quiz.ui

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * One option of the image quiz: its image, and above it the layers the result reveal fades in (the
 * wrong-answer background, the border, the right/wrong mark) and the emoji shown on the pick.
 */
internal class QuizOptionView(context: Context, val isCorrect: Boolean) : FrameLayout(context) {
    val optionImage = ImageView(context)
    val optionImageWrongBgDrawable = ImageView(context).apply { alpha = 0f }
    val optionImageBorderDrawable = ImageView(context).apply { alpha = 0f }
    val optionChoiceResultImage = ImageView(context).apply { alpha = 0f }
    val emojiView = TextView(context)

    init {
        for (view in listOf(optionImage, optionImageWrongBgDrawable, optionImageBorderDrawable, optionChoiceResultImage, emojiView)) {
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }
}
