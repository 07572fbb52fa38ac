/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads.internal

open class p0_2 {
    companion object {
        @JvmStatic
        fun a(target: dc.f_2?) {}
    }
}
