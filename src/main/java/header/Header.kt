package header

/** The header's row of story segments, by the name LazyViewFactory kinds 10 and 12 build it. */
internal typealias StoryGroupHeaderView = peltedor.ui3.SegmentsView

/** The story viewer's group header view. */
internal typealias StoryGroupView = peltedor.ui3.StoryGroupView2
