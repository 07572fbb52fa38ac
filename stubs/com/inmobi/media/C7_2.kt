/*
 * Stand-in for an obfuscated InMobi SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.inmobi.media

import org.json.JSONObject

class C7_2 {
    companion object {
        @JvmStatic
        fun a(s: String, target: C7_2, json: JSONObject, s1: String) {}
    }
}
