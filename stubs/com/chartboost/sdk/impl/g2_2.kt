/*
 * Stand-in for an obfuscated Chartboost SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.callbacks.StartCallback

class g2_2 {
    companion object {
        @JvmStatic
        fun a(target: g2_2, location: String, s: String, callback: StartCallback) {}
    }
}
