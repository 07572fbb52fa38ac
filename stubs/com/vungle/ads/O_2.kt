/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads

open class O_2 {
    companion object {
        @JvmStatic
        fun b(target: O_2?) {}
        @JvmStatic
        fun a(target: O_2?, error: q1_2?) {}
    }
}
