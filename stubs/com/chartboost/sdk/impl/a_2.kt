/*
 * Stand-in for an obfuscated Chartboost SDK class; its static a() calls, run from deferred tasks
 * (app.tasks and app.dispatch TaggedRunnable), do nothing here.
 */
package com.chartboost.sdk.impl

class a_2 {
    companion object {
        @JvmStatic
        fun a(target: a_2) {}

        @JvmStatic
        fun a(ad: com.chartboost.sdk.ads.Ad_2, target: a_2, s: String, ref: kotlin.jvm.internal.B_2) {}
    }
}
