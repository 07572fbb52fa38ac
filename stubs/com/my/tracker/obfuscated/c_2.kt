/*
 * Stand-in for an obfuscated myTracker SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.tracker.obfuscated

open class c_2 {
    companion object {
        @JvmStatic
        fun b(target: c_2?) {}
    }
}
