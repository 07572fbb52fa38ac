/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads.internal.util

open class r_2 {
    companion object {
        @JvmStatic
        fun b(value: String?, callback: rc.n_2?) {}
        @JvmStatic
        fun a(value: String?, callback: ((Any?) -> Any?)?) {}
    }
}
