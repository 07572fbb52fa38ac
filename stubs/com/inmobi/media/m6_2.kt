/*
 * Stand-in for an obfuscated InMobi SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.inmobi.media

import android.content.Context

class m6_2 {
    companion object {
        @JvmStatic
        fun a(target: m6_2, context: Context, s: String, f6: f6_2) {}
    }
}
