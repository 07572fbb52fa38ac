/*
 * Draws a stroked rounded rectangle coloured by a sweep gradient of the border colours and rotated
 * by angle, then a filled rounded rectangle inset inside it. Setting the colours, the background
 * colour or angle invalidates the view, and onDraw rebuilds the shader from the current state each
 * time. setTheme pauses any old controller and builds a RingAnimation whose repeating animator
 * writes angle. No animator is started here.
 */
package app.peltedor.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.view.View
import android.view.animation.LinearInterpolator
import com.appsamurai.peltedor.StoryGroupAnimation

/**
 * The ring around a group's icon: a gradient of the border colours, [borderThickness] wide with
 * corners of [borderRadius], [borderDistance] away from the icon behind it. With the
 * BorderRotation theme (and animation not turned off) the gradient turns.
 */
class BorderRingView(context: Context, private val animationDisabled: Boolean = false) : View(context) {
    /**
     * These sizes are pixels read on each draw; setting them does not invalidate the view.
     */
    var borderDistance: Int = 0
    var borderThickness: Int = 0
    var borderRadius: Int = 0

    var borderColors: IntArray = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
        private set

    private var avatarBackgroundColor = Color.TRANSPARENT
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val bounds = RectF()

    /** The ring's turn in degrees. */
    var angle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var isAnimationEnabled: Boolean = true

    /** The turning animation of the BorderRotation theme; null otherwise. */
    var animationController: RingAnimation? = null
        private set

    /** Turns the ring once from its start; the controller's animator keeps it turning. */
    val startAnimator: Animator
        get() = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = TURN_MS
            interpolator = LinearInterpolator()
            addUpdateListener { angle = it.animatedValue as Float }
        }

    /**
     * True for any theme but BorderRotation, when animationDisabled was passed, or while animation
     * is turned off.
     */
    val isStopped: Boolean
        get() = animationController == null || !isAnimationEnabled

    fun setAvatarBackgroundColor(color: Int) {
        avatarBackgroundColor = color
        invalidate()
    }

    fun setBorderColor(colors: List<Int>) = setBorderColor(colors.toIntArray())

    fun setBorderColor(colors: IntArray) {
        // SweepGradient needs at least two colours, so one colour is doubled into a flat ring; an
        // empty array is kept and onDraw then skips the ring.
        borderColors = if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors
        invalidate()
    }

    fun setTheme(animation: StoryGroupAnimation) {
        animationController?.pause()
        animationController = if (animation == StoryGroupAnimation.BorderRotation && !animationDisabled) {
            val turning = ValueAnimator.ofFloat(0f, 360f).apply {
                duration = TURN_MS
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                // While isAnimationEnabled is false the animator keeps running but its updates are
                // dropped, so the ring holds its angle.
                addUpdateListener { if (isAnimationEnabled) angle = it.animatedValue as Float }
            }
            RingAnimation(this, turning)
        } else {
            null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on its path, so the path is inset by half the thickness to keep
        // the ring inside the view: thickness 6 on a 100 px view gives bounds 3 to 97.
        val half = borderThickness / 2f
        bounds.set(half, half, width - half, height - half)
        if (borderColors.isNotEmpty()) {
            ringPaint.strokeWidth = borderThickness.toFloat()
            ringPaint.shader = SweepGradient(width / 2f, height / 2f, borderColors, null).apply {
                // Rotating the shader's local matrix about the centre turns the colours without
                // moving the shape.
                setLocalMatrix(Matrix().apply { setRotate(angle, width / 2f, height / 2f) })
            }
            canvas.drawRoundRect(bounds, borderRadius.toFloat(), borderRadius.toFloat(), ringPaint)
        }
        // The fill sits inside the ring and the gap: thickness 6 and distance 4 inset it by 10 px
        // on each side.
        val inset = (borderThickness + borderDistance).toFloat()
        bounds.set(inset, inset, width - inset, height - inset)
        fillPaint.color = avatarBackgroundColor
        // The inner radius shrinks by the inset to keep the corners concentric: radius 8 with
        // inset 10 would be -2 and is clamped to 0.
        val inner = (borderRadius - inset).coerceAtLeast(0f)
        canvas.drawRoundRect(bounds, inner, inner, fillPaint)
    }

    /** The ring it turns and the animator that turns it. */
    class RingAnimation(val target: BorderRingView, val animator: Animator) {
        fun pause() = animator.pause()
    }

    companion object {
        /**
         * At a linear rate, one turn in 3000 ms is 120 degrees per second.
         */
        const val TURN_MS = 3000L
    }
}
