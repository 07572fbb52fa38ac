package app.peltedor.preload

import app.peltedor.model.PeltedorItem
import app.peltedor.model.StoryGroupItem

/**
 * Which groups of the viewer still need their stories' media made ready: those from [startIndex]
 * on whose ids are in [pendingIds]. [scheduler] runs each [PreloadTask]; [prepare] readies a story.
 */
internal class GroupPreloader(
    val groups: List<StoryGroupItem>,
    val scheduler: (PreloadTask) -> Unit,
    val prepare: (PeltedorItem) -> Any?,
) {
    var startIndex = 0
    var maxIndex = 0
    val pendingIds = LinkedHashSet(groups.map { it.id })
}

/** Makes [group]'s stories ready, then takes it off the pending groups. */
internal class PreloadTask(val preloader: GroupPreloader, val group: StoryGroupItem, val position: Int) : Runnable {
    override fun run() {
        group.stories.forEach { preloader.prepare(it) }
        preloader.pendingIds.remove(group.id)
    }
}
