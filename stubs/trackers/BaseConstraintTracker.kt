/*
 * WorkManager's ConstraintTracker under the name constraints.tracking uses for it, without its
 * state type: the served work-runtime class itself.
 */
package trackers

typealias BaseConstraintTracker = androidx.work.impl.constraints.trackers.ConstraintTracker<*>
