/*
 * Stand-in for an obfuscated Chartboost SDK class and its nested class a; a's static a(), run from
 * a deferred task of app.dispatch, does nothing here.
 */
package com.chartboost.sdk.impl

import android.content.Context

class v1_2 {
    class a {
        companion object {
            @JvmStatic
            fun a(target: a, context: Context, model: com.chartboost.sdk.internal.Model.a_2, s: String) {}
        }
    }
}
