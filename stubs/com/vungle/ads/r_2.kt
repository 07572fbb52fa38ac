/*
 * Stand-in for an obfuscated Vungle SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch2, do nothing here.
 */
package com.vungle.ads

class r_2 {
    companion object {
        @JvmStatic
        fun a(target: com.vungle.ads.internal.protos.g_2?, s: String?, s1: String?, s2: String?, s3: String?) {}
    }
}
