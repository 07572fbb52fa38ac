package app.quiz.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.peltedor.model.PeltedorPollLayer

/**
 * The two-option poll's buttons (also known as the toggle view): a background behind a left and
 * a right button, and the start, centre and end labels that show the options after a vote.
 * A click on a button goes to [onButtonClick] with its side.
 */
class BadgeSettings internal constructor(context: Context, internal val peltedorLayer: PeltedorPollLayer) : FrameLayout(context) {
    val backgroundView = View(context)
    val leftButton = TextView(context)
    val rightButton = TextView(context)
    val startLabel = TextView(context)
    val centerLabel = TextView(context)
    val endLabel = TextView(context)
    var buttonPadding = 0
    var labelOffset = 0
    var onButtonClick: (ButtonClickListener) -> Unit = {}

    init {
        for (view in listOf(backgroundView, leftButton, rightButton, startLabel, centerLabel, endLabel)) addView(view)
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

/** The poll's left and right button clicks, handed to the BadgeSettings holding the button. */
enum class ButtonClickListener : View.OnClickListener {
    LEFT, RIGHT;

    override fun onClick(v: View?) {
        (v?.parent as? BadgeSettings)?.onButtonClick?.invoke(this)
    }
}
