package analytics

/** The events the viewer tracks are the library's events. */
typealias AnalyticsEvent = peltedor.core.SelectionState
