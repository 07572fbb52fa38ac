/*
 * Stand-in for an obfuscated AppLovin SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.applovin.impl

import android.app.Activity

class d5_2 {
    companion object {
        @JvmStatic
        fun c(target: d5_2, view: com.applovin.impl.adview.a_2, activity: Activity, s: String) {}
    }
}
