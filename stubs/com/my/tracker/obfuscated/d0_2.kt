/*
 * Stand-in for an obfuscated myTracker SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.tracker.obfuscated

open class d0_2 {
    companion object {
        @JvmStatic
        fun a(target: d0_2?) {}
    }
}
