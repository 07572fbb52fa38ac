package app.quiz.ui

import app.peltedor.model.PeltedorPollLayer

/** The poll's border settings that StyleApplyListener draws its background with. */
class Defaults internal constructor(internal val peltedorLayer: PeltedorPollLayer, val borderWidth: Float) {
    companion object {
        fun borderWidth(defaults: Defaults): Float = defaults.borderWidth
    }
}
