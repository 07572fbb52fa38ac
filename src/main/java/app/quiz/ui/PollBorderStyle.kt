package app.quiz.ui

import app.peltedor.model.PeltedorPollLayer

/** The poll's border settings that StyleApplyListener draws its background with. */
class PollBorderStyle internal constructor(internal val peltedorLayer: PeltedorPollLayer, val borderWidth: Float) {
    companion object {
        fun borderWidth(style: PollBorderStyle): Float = style.borderWidth
    }
}
