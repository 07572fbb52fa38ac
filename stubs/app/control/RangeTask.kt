/*
 * Stand-in for an unidentified outside task holding the context that
 * app.dispatch.TaggedRunnable tag 16 registers a list with.
 */
package app.control

class RangeTask(@JvmField val context: Any?)
