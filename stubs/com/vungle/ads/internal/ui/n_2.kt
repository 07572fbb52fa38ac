/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads.internal.ui

import android.webkit.WebView

open class n_2 {
    companion object {
        @JvmStatic
        fun b(target: n_2?, webView: WebView?) {}
    }
}
