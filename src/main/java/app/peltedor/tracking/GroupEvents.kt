package app.peltedor.tracking

/** The view's events tracker. */
typealias GroupEvents = peltedor.core.StoryGroupEvents
