/*
 * The executor that app.dispatch.TaggedRunnable tag 16 queues its follow-up step on.
 */
package app.exec

typealias Executor = java.util.concurrent.Executor
