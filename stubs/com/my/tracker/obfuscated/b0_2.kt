/*
 * Stand-in for an obfuscated myTracker SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.tracker.obfuscated

open class b0_2 {
    open fun a() {}
}
