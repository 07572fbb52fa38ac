package reactions

/** The reactions a story layer reports, among the story events. */
typealias UserReactionType = peltedor.core.SelectionState
