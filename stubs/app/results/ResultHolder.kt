/*
 * Stand-in for a Flutter plugin's holder of a MethodChannel result (renamed), whose error reply
 * app.dispatch.TaggedRunnable tag 15 sends on the main thread.
 */
package app.results

import app.logging.ErrorSink

class ResultHolder(@JvmField val sink: ErrorSink)
