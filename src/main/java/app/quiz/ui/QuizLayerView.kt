package app.quiz.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.widget.LinearLayout
import app.peltedor.localization.Strings
import app.peltedor.model.PeltedorImageQuizLayer
import com.bumptech.glide.Glide
import com.appsamurai.peltedor.R
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil
import kotlin.math.roundToInt
import layers.LayerView
import peltedor.core.SelectionState

/**
 * The image quiz layer: one QuizOptionView per option image, which it loads. ImageLoadCallback
 * counts the loaded images into [loadedCount] and the failures into [loadFailCount] and calls the
 * owner's callbacks; a tap on an option answers, and ResultRevealListener then shows the right and
 * wrong answers.
 */
internal class QuizLayerView(
    context: Context,
    val peltedorLayer: PeltedorImageQuizLayer,
    val strings: Strings,
) : LayerView(context) {
    val loadedCount = AtomicInteger(0)
    val loadFailCount = AtomicInteger(0)
    var onLayerLoad: () -> Unit = {}
    var onImageReady: () -> Unit = {}
    var onLayerLoadFail: () -> Unit = {}

    /** The options two to a row (options A and B, then C and D), each an equal share of the layer. */
    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also { addView(it) }

    val optionViews: List<QuizOptionView> = peltedorLayer.items.indices.map { index ->
        QuizOptionView(context, index == peltedorLayer.rightAnswerIndex).also {
            if (index % 2 == 0) rows.addView(LinearLayout(context), LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            (rows.getChildAt(rows.childCount - 1) as LinearLayout).addView(it, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            it.setOnClickListener { pick(index) }
            Glide.with(context).load(peltedorLayer.items[index]).listener(ImageLoadCallback(0, this)).into(it.optionImage)
        }
    }

    /** The letter read out for each option. */
    val optionIds = listOf(R.string.story_quiz_option_a, R.string.story_quiz_option_b, R.string.story_quiz_option_c, R.string.story_quiz_option_d)

    val isAnswered: Boolean
        get() = peltedorLayer.userAnswerIndex != null

    /** A tap on option [index]: the answer is kept and reported, and the option's pick animation reveals the result. */
    private fun pick(index: Int) {
        if (isAnswered) return
        peltedorLayer.userAnswerIndex = index
        onUserReaction(SelectionState.QuizAnswered, peltedorLayerItem, index, null, null)
        val option = optionViews[index]
        val density = resources.displayMetrics.density
        ObjectAnimator.ofPropertyValuesHolder(option.emojiView, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f)).apply {
            duration = 300
            addListener(ResultRevealListener(option, this@QuizLayerView, 300, 2 * density, peltedorLayer.rightAnswerIndex, 8 * density))
            start()
        }
    }

    /** A rounded fill in [borderColors] (a gradient when there are several) at [alpha] (0 to 1). */
    fun createDrawable(cornerRadius: Float, borderColors: IntArray, alpha: Float): Drawable =
        GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            if (borderColors.size == 1) setColor(borderColors[0]) else colors = borderColors
            this.alpha = (alpha * 255).roundToInt()
        }

    companion object {
        /**
         * A rounded border of [strokeWidth] (rounded up) in [color], below a header of [headerHeight];
         * state 0 draws no border.
         */
        fun createBorderDrawable(state: Int, strokeWidth: Float, cornerRadius: Float, headerHeight: Int, color: Int, context: Context): Drawable {
            val border = GradientDrawable().apply {
                this.cornerRadius = cornerRadius
                if (state != 0) setStroke(ceil(strokeWidth).toInt(), color)
            }
            return InsetDrawable(border, 0, headerHeight, 0, 0)
        }
    }
}
