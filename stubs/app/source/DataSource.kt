/*
 * Stand-in for an unidentified outside data source that app.dispatch.TaggedRunnable tag 1 passes
 * to BatchProcessor.process.
 */
package app.source

open class DataSource
