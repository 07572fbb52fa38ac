package app.quiz.ui

import android.graphics.Paint

/** Creates the fill paint (kind 0) or the round stroke paint from the colours and width of [source]. */
internal class PaintFactory(
    private val kind: Int,
    private val source: PaintSettings,
) : () -> Paint {
    /**
     * Colours and width are read on each call, so every paint reflects the current values of
     * source.
     */
    override fun invoke(): Paint = when (kind) {
        // Kind 0 gives the fill paint; every other kind gives the stroke paint.
        0 -> Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = source.fillColor
        }
        else -> Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = source.strokeColor
            strokeWidth = source.strokeWidth
            strokeCap = Paint.Cap.ROUND
            isDither = true
            isAntiAlias = true
        }
    }
}
