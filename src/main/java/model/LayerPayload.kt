package model

/** The data a story layer's view is bound to. */
internal typealias LayerPayload = app.peltedor.model.PeltedorLayerItem
