/*
 * Stand-in for an obfuscated AppLovin SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.applovin.impl

import org.json.JSONObject

class ma_2 {
    companion object {
        @JvmStatic
        fun b(target: ma_2, la: la_2, extra: Any?, list: List<*>) {}
        @JvmStatic
        fun a(target: ma_2?, s: String?, la: la_2?, extra: Any?, response: JSONObject?) {}
    }
}
