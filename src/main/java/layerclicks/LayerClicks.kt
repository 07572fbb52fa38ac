package layerclicks

import app.peltedor.model.PeltedorLayerItem
import layers.LayerView

/** Reports a click on the layer [item], with [url] when the click opens a link. */
internal fun LayerView.handleLayerClick(item: PeltedorLayerItem, url: String? = null) = onUserActionClick(item, url)
