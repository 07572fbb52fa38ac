/*
 * The webview_flutter pigeon reply callback (app.callbacks.ResultCallback) under the name
 * app.dispatch.TaskRunnable uses.
 */
package handlers

typealias ResultHandler = app.callbacks.ResultCallback
