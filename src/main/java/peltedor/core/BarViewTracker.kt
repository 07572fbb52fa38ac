package peltedor.core

/**
 * Each story group is reported as bar-viewed at most once per tracker instance.
 */
class BarViewTracker(val peltedorTracker: StoryGroupEvents) {
    var isVisible: (() -> Boolean)? = null

    // Ids of the story groups already reported as viewed in the bar
    val seenIds: LinkedHashSet<String> = LinkedHashSet()

    // Lazily created coroutine scope for bar view tracking
    val scope: Lazy<Any?> = lazy(SingletonFactory.BAR_VIEW_SCOPE)
}
