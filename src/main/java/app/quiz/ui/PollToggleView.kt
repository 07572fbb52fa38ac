package app.quiz.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.peltedor.model.PeltedorLayerItem
import app.peltedor.model.PeltedorPollLayer
import kotlin.jvm.internal.Ref
import peltedor.core.SelectionState
import reactions.UserReactionType

/**
 * The two-option poll's buttons (also known as the toggle view): a background behind a left and
 * a right button, and the start, centre and end labels that show the options after a vote.
 * A click on a button goes to [onButtonClick] with its side: a vote, reported to [onUserReaction].
 */
class PollToggleView internal constructor(context: Context, internal val peltedorLayer: PeltedorPollLayer) : FrameLayout(context) {
    val backgroundView = View(context)
    val leftButton = TextView(context)
    val rightButton = TextView(context)
    val startLabel = TextView(context)
    val centerLabel = TextView(context)
    val endLabel = TextView(context)
    var buttonPadding = 0
    var labelOffset = 0
    var onButtonClick: (ButtonClickListener) -> Unit = ::vote
    internal var peltedorLayerItem: PeltedorLayerItem? = null
    internal var onUserReaction: (UserReactionType, PeltedorLayerItem?, Any?, Any?, Any?) -> Unit = { _, _, _, _, _ -> }

    /** After a vote the labels show both options' texts. */
    private val arrangement = Ref.ObjectRef<ButtonArrangement>().apply { element = ButtonArrangement.BOTH }
    private var voted = false

    init {
        for (view in listOf(backgroundView, leftButton, rightButton, startLabel, centerLabel, endLabel)) addView(view)
        leftButton.layoutParams = LayoutParams(-2, -2, Gravity.START or Gravity.CENTER_VERTICAL)
        rightButton.layoutParams = LayoutParams(-2, -2, Gravity.END or Gravity.CENTER_VERTICAL)
        leftButton.text = peltedorLayer.lOText
        rightButton.text = peltedorLayer.rOText
        // The poll fades in with its bordered background, its buttons' style and their clicks
        val density = resources.displayMetrics.density
        background = GradientDrawable()
        ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
            addListener(StyleApplyListener(background as GradientDrawable, (peltedorLayer.secondaryColor ?: peltedorLayer.defaultSecondaryColor).color, PollBorderStyle(peltedorLayer, density)))
            addListener(StyleApplyListener(this@PollToggleView, arrangement, (80 * density).toInt()))
            start()
        }
    }

    /** A vote: the tapped button pulses, then both buttons fade out while the labels show the options. */
    private fun vote(side: ButtonClickListener) {
        if (voted) return
        voted = true
        val button = if (side == ButtonClickListener.LEFT) leftButton else rightButton
        ObjectAnimator.ofPropertyValuesHolder(button, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f)).apply {
            duration = 100
            addListener(ButtonPulseListener(this@PollToggleView, PropertyValuesHolder.ofFloat(View.ALPHA, 0f), arrangement, peltedorLayer.lOText to peltedorLayer.rOText))
            start()
        }
        onUserReaction(SelectionState.PollAnswered, peltedorLayerItem, side.ordinal, null, null)
    }

    /** A fill in [color] with corners of [radius]; style 2 adds a 1 px border in the poll's border colour. */
    fun createBackground(radius: Float, style: Int, color: Int): Drawable = GradientDrawable().apply {
        cornerRadius = radius
        setColor(color)
        if (style == 2) peltedorLayer.borderColor?.let { setStroke(1, it.color) }
    }
}

/** Which option labels the poll shows after a vote: the start one, the end one, or both. */
enum class ButtonArrangement { START, END, BOTH }

/** The poll's left and right button clicks, handed to the PollToggleView holding the button. */
enum class ButtonClickListener : View.OnClickListener {
    LEFT, RIGHT;

    override fun onClick(v: View?) {
        (v?.parent as? PollToggleView)?.onButtonClick?.invoke(this)
    }
}
