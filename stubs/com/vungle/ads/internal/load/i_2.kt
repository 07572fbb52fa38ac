/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads.internal.load

open class i_2 {
    companion object {
        @JvmStatic
        fun a(target: i_2?) {}
    }
}
