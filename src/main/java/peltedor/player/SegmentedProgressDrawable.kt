/*
 * Draws a player progress bar as a round-capped line along the vertical centre of its bounds,
 * broken at segment positions. The drawable level is turned into a fraction from 0 to 1. Each
 * segment whose position lies before that point ends the current stroke one gap short of its
 * boundary, and the next stroke starts one gap after it. Stroke width, gap and colour are fixed at
 * construction, and alpha and colour filters are ignored.
 */
package peltedor.player

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.ui.PlayerControlsView
import segments.Segment

internal class SegmentedProgressDrawable(
    holder: PlayerControlsView,
    val parts: List<Segment>
) : Drawable() {
    val paint: Paint
    val gap: Float

    init {
        // The holder's lock view supplies the context for the dimension lookups, so it must be a
        // ViewGroup.
        val context = (holder.lock as ViewGroup).context
        val width = context.resources.getDimension(R.dimen.app_progress_width)
        gap = context.resources.getDimension(R.dimen.app_progress_gap)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#00E0E4")
        paint.strokeWidth = width
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
    }

    override fun draw(canvas: Canvas) {
        // Drawable level runs from 0 to 10000
        val progress = level / 100.0f / 100.0f
        var startX = bounds.left.toFloat()
        parts.forEachIndexed { _, part ->
            if (part.position < progress) {
                canvas.drawLine(
                    startX, bounds.centerY().toFloat() ,
                    bounds.left + bounds.width().toFloat() * part.position - gap, bounds.centerY().toFloat(),
                    paint
                )
                // For example, with left 0, width 400, gap 8 and position 0.5, one stroke ends at
                // 192 and the next starts at 208.
                startX = bounds.left + bounds.width().toFloat() * part.position + gap
            }
        }

        // The last stroke runs from the latest restart to the progress point; e.g. width 400 and
        // progress 0.25 end 100 past the left edge.
        canvas.drawLine(
            startX, bounds.centerY().toFloat() ,
            bounds.left + bounds.width() * progress, bounds.centerY().toFloat(),
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
