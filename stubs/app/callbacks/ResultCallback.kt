/*
 * Stand-in for a webview_flutter pigeon reply callback (renamed; the kind picks its body), which
 * the pigeon calls of app.dispatch and app.dispatch pass on with the message.
 */
package app.callbacks

class ResultCallback(@JvmField val kind: Int)
