package storygroup

/** The story viewer's group header view, whose sponsored label opens the sponsor's dialog. */
internal typealias StoryGroupView = peltedor.ui3.StoryGroupView2
