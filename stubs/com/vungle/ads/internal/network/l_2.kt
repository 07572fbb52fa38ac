/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads.internal.network

open class l_2 {
    companion object {
        @JvmStatic
        fun a(target: l_2?, value: String?) {}
    }
}
