/*
 * The webview_flutter pigeon reply built as (kind, callback) (app.forwarding.ReplyForwarder) under
 * the name app.dispatch.TaskRunnable uses.
 */
package replies

typealias GroupListConfig = app.forwarding.ReplyForwarder
