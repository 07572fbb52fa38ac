/*
 * Wraps another drawable and draws it scaled by one factor on both axes. Its intrinsic sizes are
 * the child's multiplied by that factor. Alpha, color filter and opacity go straight to the child,
 * and start, stop and isRunning pass through only when the child is Animatable.
 */
package drawable.scale

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class ScaledDrawable(
    val child: Drawable,
    scale: Float
) : Drawable(), Animatable {
    val scaleX = scale
    val scaleY = scale
    override fun draw(canvas: Canvas) {
        // Saving before scaling and restoring in finally leaves the caller's canvas matrix
        // unchanged, even if the child's draw throws.
        val checkpoint = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }

    override fun getIntrinsicHeight(): Int {
        // A value of -1 means there is no intrinsic size, and it is passed on unscaled. Otherwise,
        // for example, height 25 at scale 0.5 gives 12.5, which roundToInt makes 13.
        return if (child.intrinsicHeight == -1) {
            -1
        } else {
            (child.intrinsicHeight * scaleY).roundToInt()
        }
    }

    override fun getIntrinsicWidth(): Int {
        return if (child.intrinsicWidth == -1) {
            -1
        } else {
            (child.intrinsicWidth * scaleX).roundToInt()
        }
    }

    override fun getOpacity(): Int {
        return child.opacity
    }

    override fun isRunning(): Boolean {
        return child is Animatable && child.isRunning
    }

    override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    override fun start() {
        if (child is Animatable) {
            child.start()
        }
    }

    override fun stop() {
        if (child is Animatable) {
            child.stop()
        }
    }
}
