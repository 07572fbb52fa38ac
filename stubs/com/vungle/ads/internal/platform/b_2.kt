/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads.internal.platform

open class b_2 {
    companion object {
        @JvmStatic
        fun a(target: b_2?, value: E0.a_2?) {}

        @JvmStatic
        fun b(target: b_2?, info: com.google.android.gms.appset.AppSetIdInfo?) {}
    }
}
