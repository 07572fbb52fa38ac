/*
 * Stand-in for an obfuscated Vungle SDK class; its static calls, run from the deferred tasks of
 * app.dispatch, app.dispatch and com.my.target, do nothing here.
 */
package com.vungle.ads

open class r_2 {
    companion object {
        @JvmStatic
        fun a(target: com.vungle.ads.internal.protos.g_2?, s: String?, s1: String?, s2: String?, s3: String?) {}

        @JvmStatic
        fun b(executor: com.vungle.ads.internal.executor.n_2?) {}
    }
}
