/*
 * Stand-in for an unidentified outside completion callback that app.dispatch.TaggedRunnable tag 1
 * passes to BatchProcessor.process.
 */
package app.completion

interface CompletionCallback
