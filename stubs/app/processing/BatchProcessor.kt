/*
 * Stand-in for an unidentified outside processor whose static process(), run from
 * app.dispatch.TaggedRunnable tag 1, does nothing here.
 */
package app.processing

import app.completion.CompletionCallback
import app.source.DataSource

open class BatchProcessor {
    companion object {
        @JvmStatic
        fun process(processor: BatchProcessor, source: DataSource, list: List<*>, callback: CompletionCallback) {}
    }
}
