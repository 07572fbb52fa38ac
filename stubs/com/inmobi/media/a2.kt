/*
 * Stand-in for an obfuscated InMobi SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.inmobi.media

import android.os.Handler
import android.webkit.WebView

class a2 {
    companion object {
        @JvmStatic
        fun a(target: a2?, v1: V1_2?, handler: Handler?, state: b2_2?, webView: WebView?) {}
    }
}
