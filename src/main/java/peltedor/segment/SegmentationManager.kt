package peltedor.segment

import app.peltedor.model.StoryGroupItem
import peltedor.util.SynchronizedValue

/**
 * The user's segments and the story groups meant for them: a group whose user fields name one of
 * the segments is segmented.
 */
class SegmentationManager {
    lateinit var filter: SynchronizedValue<SegmentFilter>
    internal lateinit var segmentedGroups: SynchronizedValue<Map<String, StoryGroupItem>>
    lateinit var segments: SynchronizedValue<LinkedHashSet<String>>

    internal fun update(groups: List<StoryGroupItem>?) {
        val matching = filter.get().matching(groups.orEmpty(), segments.get())
        segmentedGroups.update(matching.associateBy { it.groupId })
    }
}

/**
 * Picks the groups whose user fields share a segment.
 */
class SegmentFilter {
    internal fun matching(groups: List<StoryGroupItem>, segments: Set<String>): List<StoryGroupItem> =
        groups.filter { group -> group.userFields?.any { it in segments } == true }
}
