/*
 * Stand-in for an unidentified outside settings object that app.dispatch.TaggedRunnable tags 11
 * and 13 apply a map of values to.
 */
package app.dispatch

open class ViewSettings
