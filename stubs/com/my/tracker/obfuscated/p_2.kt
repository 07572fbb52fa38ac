/*
 * Stand-in for an obfuscated myTracker SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.tracker.obfuscated

open class p_2 {
    companion object {
        @JvmStatic
        fun l(target: p_2?) {}
    }
}
