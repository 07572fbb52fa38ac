/*
 * Stand-in for webview_flutter_android's pigeon WebViewClient proxy (renamed): its API, whose
 * registrar gives the messenger and codec the pigeon messages go over.
 */
package app.webview

class WebViewInstance(@JvmField val api: Api) {
    class Api(@JvmField val registrar: Registrar)

    class Registrar(@JvmField val messenger: Any?, private val codec: Any? = null) {
        fun codec(): Any? = codec
    }
}
