/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads

open class S_2 {
    companion object {
        @JvmStatic
        fun b(target: T_2?, error: q1_2?) {}
    }
}
