package app.peltedor.model

import com.appsamurai.peltedor.StoryComponent
import kotlinx.serialization.Serializable

@Serializable
internal abstract class PeltedorLayer {
    /**
     * Subclasses return null unless they override, so callers must handle a layer that maps to no
     * component.
     */
    open fun toComponent(item: PeltedorLayerItem): StoryComponent? = null
    open fun toComponentById(item: PeltedorLayerItem, id: String): StoryComponent? = null
    open fun toComponentAt(item: PeltedorLayerItem, index: Int): StoryComponent? = null

    /** The data a reaction on the layer reports: its component at [index]. */
    fun buildReactionData(item: PeltedorLayerItem, index: Int): StoryComponent? = toComponentAt(item, index)
}
