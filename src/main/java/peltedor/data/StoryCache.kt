package peltedor.data

import app.peltedor.model.PeltedorItem
import app.peltedor.model.PeltedorItemMedia
import app.peltedor.model.StoryGroupItem
import peltedor.util.SynchronizedValue

/**
 * The loaded groups by id, and the ids of the stories whose media are decoded and ready.
 */
class StoryCache {
    internal val groupMap = SynchronizedValue<LinkedHashMap<String, StoryGroupItem>>(LinkedHashMap())
    val groupSet = SynchronizedValue<LinkedHashSet<String>>(LinkedHashSet())

    internal fun update(groups: List<StoryGroupItem>?) {
        val byId = LinkedHashMap<String, StoryGroupItem>()
        groups?.forEach { byId[it.groupId] = it }
        groupMap.update(byId)
    }

    /**
     * Decodes the story's media if that was not done yet; null when they fail to decode.
     */
    fun prepare(item: PeltedorItem): PeltedorItemMedia? {
        val media = item.getStoryData() ?: return null
        item.isLoaded = true
        synchronized(groupSet) { groupSet.value.add(item.storyId) }
        return media
    }
}
