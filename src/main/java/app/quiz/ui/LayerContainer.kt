package app.quiz.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.peltedor.model.PeltedorLayerItem

/**
 * Holds a story's layer views in [container]. [LayerActionLambda] builds its metadata collector and
 * content, and marks it completed: [isCompleted] is set and [onCompleted] runs.
 */
class LayerContainer(context: Context) {
    val container = FrameLayout(context)
    internal var layers: List<PeltedorLayerItem> = emptyList()
        private set
    var onMetadataPartsReady: (() -> Unit)? = null
    var isCompleted = false
    var onCompleted: () -> Unit = {}

    internal fun updateLayers(layers: List<PeltedorLayerItem>) {
        this.layers = layers
    }

    fun completionCallback(): () -> Unit = onCompleted

    /** A new content view, added to the container. */
    fun createContent(): View = FrameLayout(container.context).also { container.addView(it) }
}

/** Collects the layers' metadata; its updates go to [onUpdateLayers]. */
internal class LayerMetadataCollector {
    var layers: ArrayList<PeltedorLayerItem> = arrayListOf()
    var onUpdateLayers: ((List<PeltedorLayerItem>) -> Unit)? = null
    var onMetadataPartsReady: (() -> Unit)? = null
}

/** A layer view that redraws itself from its current state. */
interface Listener {
    fun refresh()
}
