package peltedor.layers

import app.peltedor.model.PeltedorLayerItem
import app.peltedor.model.Position
import app.peltedor.model.SizingMode

/**
 * How a story's main image or video layer fills the screen: fit or fill, and where it sits.
 */
internal data class LayerSizing(
    val layerItem: PeltedorLayerItem,
    val sizingMode: SizingMode,
    val position: Position,
)
