/*
 * Stand-in for a webview_flutter pigeon reply (renamed), built as (callback, kind).
 */
package app.webview

import app.callbacks.ResultCallback

class ReplyHandler(@JvmField val callback: ResultCallback, @JvmField val kind: Int)
