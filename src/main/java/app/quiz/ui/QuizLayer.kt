package app.quiz.ui

import android.content.Context
import android.widget.FrameLayout
import app.peltedor.model.PeltedorQuizLayer

/**
 * The quiz layer: a layer given while it can't be shown waits in [pendingLayer] until
 * applyPendingLayer makes it the shown [peltedorLayer]. Load failures go to [onLayerLoadFail].
 */
internal class QuizLayer(context: Context) : FrameLayout(context) {
    var peltedorLayer: PeltedorQuizLayer? = null
        private set
    var pendingLayer: PeltedorQuizLayer? = null
    var onLayerLoadFail: () -> Unit = {}

    companion object {
        fun applyPendingLayer(layer: QuizLayer) {
            layer.pendingLayer?.let { layer.peltedorLayer = it }
            layer.pendingLayer = null
        }
    }
}

/** The colours and stroke width that PaintFactory makes its paints from. */
internal class PaintSettings(var fillColor: Int, var strokeColor: Int, var strokeWidth: Float)
