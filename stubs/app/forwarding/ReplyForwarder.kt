/*
 * Stand-in for a webview_flutter pigeon reply (renamed), built as (kind, callback).
 */
package app.forwarding

import app.callbacks.ResultCallback

class ReplyForwarder(@JvmField val kind: Int, @JvmField val callback: ResultCallback)
