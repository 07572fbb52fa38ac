/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads

open class p0_2 {
    companion object {
        @JvmStatic
        fun c(target: x0_2?, error: q1_2?) {}
    }
}
