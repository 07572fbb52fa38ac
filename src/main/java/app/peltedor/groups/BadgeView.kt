/*
 * Shows a rounded badge with a text label on a group cover, placed inside a FrameLayout by the
 * cover settings' badge position and offset. bind first clears old state through reset and sizes
 * padding and corner radius from the font's line height. It then adds the text view and fills it
 * from a live countdown or from the style's plain text. The style is remembered so
 * onAttachedToWindow can bind again, while onDetachedFromWindow resets, which cancels the timer
 * and removes the text view.
 */
package app.peltedor.groups

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.peltedor.model.Position
import com.appsamurai.peltedor.StoryGroupBadgeStyle
import countdown.CountdownText
import drawing.roundedBackground
import java.util.Date

internal class BadgeView constructor(
    context: Context,
    internal val settings: InstanceSetting,
) : RelativeLayout(context) {
    /**
     * Last style passed to bind, reused when the view is attached again.
     */
    private var badgeStyle: StoryGroupBadgeStyle? = null
    @JvmField
    internal var countdown: CountdownText? = null
    private var timer: CountDownTimer? = null

    /**
     * Created on first use, and getFontLineHeight reads its paint, so bind creates it before it is
     * added.
     */
    private val badgeTextView: TextView by lazy { LazyViewFactory(1, this, context)() as TextView }

    /**
     * Cancels any countdown timer and takes the text view out so bind can add it again, since
     * addView throws if the child still has a parent.
     */
    fun reset() {
        timer?.cancel()
        timer = null
        removeView(badgeTextView)
        visibility = INVISIBLE
    }

    fun bind(badgeStyle: StoryGroupBadgeStyle?) {
        reset()
        this.badgeStyle = badgeStyle
        // With a null style the badge stays invisible after reset.
        val badgeStyle = badgeStyle ?: return
        val textColor = badgeStyle.textColor ?: Color.WHITE
        val backgroundColor = badgeStyle.backgroundColor ?: Color.BLACK

        // Worked sizes: with a 30px line height, vertical padding is 9.9, horizontal padding 4.95,
        // line height 39.9 and corner radius about 9.98.
        val paddingVertical = getFontLineHeight() * .33f
        val paddingHorizontal = paddingVertical * .5f
        val lineHeight = getFontLineHeight() + paddingVertical
        val cornerRadius = lineHeight * .25f

        val params = layoutParams as? FrameLayout.LayoutParams
        params?.apply {
            setMargins(0, 0, 0, 0)
            // Placement takes two passes: the first assigns the vertical gravity and the second
            // ORs in the horizontal flag. So BottomRight gives BOTTOM or RIGHT, with offset.y as
            // bottom margin and offset.x as right margin, and a centered axis gets no margin.
            when (settings.baseCover.badgePosition) {
                Position.TopLeft, Position.TopCenter, Position.TopRight -> {
                    gravity = Gravity.TOP
                    topMargin = settings.baseCover.badgeOffset.y.toInt()
                }

                Position.Left, Position.Center, Position.Right -> {
                    gravity = Gravity.CENTER_VERTICAL
                }

                Position.BottomLeft, Position.BottomCenter, Position.BottomRight -> {
                    gravity = Gravity.BOTTOM
                    bottomMargin = settings.baseCover.badgeOffset.y.toInt()
                }

                else -> {}
            }

            when (settings.baseCover.badgePosition) {
                Position.TopLeft, Position.Left, Position.BottomLeft -> {
                    gravity = gravity or Gravity.LEFT
                    leftMargin = settings.baseCover.badgeOffset.x.toInt()
                }

                Position.TopCenter, Position.Center, Position.BottomCenter -> {
                    gravity = gravity or Gravity.CENTER_HORIZONTAL
                }

                Position.TopRight, Position.Right, Position.BottomRight -> {
                    gravity = gravity or Gravity.RIGHT
                    rightMargin = settings.baseCover.badgeOffset.x.toInt()
                }

                else -> {}
            }
        }
        layoutParams = params

        background = roundedBackground(backgroundColor, cornerRadius)
        visibility = VISIBLE

        var text: String?
        val endTime = badgeStyle.endTime
        if (endTime != null) {
            val endTimeSeconds = endTime.toLong()
            val template = badgeStyle.template
            countdown = CountdownText(template, endTimeSeconds)

            // Seconds become milliseconds, minus now: an end time 60 s ahead leaves 60000 ms.
            val timeDiff = endTimeSeconds * 1000 - Date().time
            timer = CountdownTicker(this, timeDiff).start()
            text = countdown?.currentText() ?: ""
        } else {
            text = null
        }
        // the badge's own text is only used when there is no countdown
        text = text ?: badgeStyle.text ?: ""

        badgeTextView.apply {

            val size = paddingVertical + getFontLineHeight()

            // The height is the line height plus vertical padding, truncated, so 39.9 becomes 39
            // px.
            val cardLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, size.toInt())

            val padding = paddingHorizontal.toInt()
            this@BadgeView.setPadding(padding, padding, padding, padding)

            addView(this, cardLayoutParams)
            setText(text)
            maxWidth = settings.baseCover.width - paddingVertical.toInt()
            setTextColor(textColor)
        }
    }

    private fun getFontLineHeight() = badgeTextView.paint.fontMetrics.descent - badgeTextView.paint.fontMetrics.ascent

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bind(badgeStyle)
    }

    companion object {
        @JvmStatic
        fun textOf(badgeView: BadgeView): TextView = badgeView.badgeTextView
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }
}
