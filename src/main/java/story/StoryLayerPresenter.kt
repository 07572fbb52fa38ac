package story

import app.peltedor.model.PeltedorLayerItem

/**
 * Shows a story's layers over time: [layers] are the story's layers, [pending] those not yet shown
 * at the current position, and [active] whether it is playing.
 */
internal class StoryLayerPresenter {
    @JvmField var active = false
    @JvmField var pending: MutableList<PeltedorLayerItem?> = ArrayList()
    @JvmField var layers: MutableList<PeltedorLayerItem?>? = null
    @JvmField var position = 0L

    /** Moves to [positionMs]: every layer is pending again and the presenter plays. */
    fun seekTo(positionMs: Long) {
        position = positionMs
        pending = layers?.toMutableList() ?: ArrayList()
        active = true
    }
}
