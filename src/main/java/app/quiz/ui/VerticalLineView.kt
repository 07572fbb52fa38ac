/*
 * Draws a dashed vertical line down the view's left edge, from the top to the measured height,
 * using lineColor and lineWidth.
 */
package app.quiz.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.View

@SuppressLint("ViewConstructor")
internal class VerticalLineView(context: Context) : View(context) {
    var lineColor: Int = Color.BLACK
    var lineWidth: Float = 0F

    /**
     * The dash length and paint are lazy, so lineColor and lineWidth must be set before the first
     * draw. Later changes are ignored. For example, a width of 2 gives 8-pixel dashes and
     * 6.4-pixel gaps.
     */
    private val dashLength by lazy {
        lineWidth * 4F
    }

    private val path: Path = Path()

    private val linePaint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            color = lineColor
            pathEffect = DashPathEffect(
                floatArrayOf(dashLength, dashLength * 0.8F), 0F
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.apply {
            // The path is reset on each draw so it follows the current height.
            reset()
            moveTo(0F, 0F)
            lineTo(0F, measuredHeight.toFloat())
        }
        canvas.drawPath(path, linePaint)
    }
}
