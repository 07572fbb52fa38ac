/*
 * webview_flutter_android's pigeon WebViewClient proxy (app.webview.WebViewInstance) under the
 * name app.dispatch.TaskRunnable uses.
 */
package webview

typealias ResultCallback = app.webview.WebViewInstance
