package app.peltedor.frame

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import app.peltedor.binding.PropertyObserver

/** How a frame is drawn: its colour and line width. */
data class FrameState(val color: Int, val width: Float)

/** A view that draws a frame along its edges, as its [state] says; none while the state is null. */
class SafeFrameView(context: Context) : View(context) {
    private var frameState: FrameState? = null
    private val paint = Paint().apply { style = Paint.Style.STROKE }
    var state: Any? by PropertyObserver(this, 16)

    fun setFrameState(state: FrameState?) {
        frameState = state
    }

    fun invalidateFrame() = invalidate()

    override fun onDraw(canvas: Canvas) {
        val state = frameState ?: return
        paint.color = state.color
        paint.strokeWidth = state.width
        val half = state.width / 2
        canvas.drawRect(half, half, width - half, height - half, paint)
    }
}
