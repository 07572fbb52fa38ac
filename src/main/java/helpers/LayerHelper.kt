package helpers

import app.peltedor.model.PeltedorLayerItem
import layers.LayerView
object LayerHelper {
    /**
     * Binds [layer] to [payload]; then [onBound] runs, unless [defaults] (Kotlin's mask of the
     * arguments left at their default, 4 for [onBound]) leaves it out.
     */
    internal fun bind(layer: LayerView, payload: PeltedorLayerItem, onBound: (() -> Unit)?, defaults: Int) {
        layer.peltedorLayerItem = payload
        if (defaults and 4 == 0) onBound?.invoke()
    }
}
