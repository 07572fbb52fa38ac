package app.peltedor.holder

import android.view.ViewGroup
import app.peltedor.binding.PropertyObserver
import app.peltedor.model.PeltedorItem
import app.peltedor.overlay.StoryOverlay
import com.appsamurai.peltedor.StoryType

/**
 * Puts a story's text overlay in [container]: its title and alt text, for the story types that
 * have one. Setting [item] rebuilds it.
 */
class StoryViewHolderBinder(val container: ViewGroup) {
    var peltedorItem: PeltedorItem? = null
    var overlay: StoryOverlay? = null
    var item: Any? by PropertyObserver(this, 13)

    fun bind(story: PeltedorItem) {
        peltedorItem = story
        item = story
    }
}

/** Which story types get the text overlay (1). */
object StoryTypeMappings {
    @JvmField
    val `$SwitchMap$com$appsamurai$peltedor$StoryType` = IntArray(StoryType.entries.size).also { it[StoryType.LongVideo.ordinal] = 1 }
}
