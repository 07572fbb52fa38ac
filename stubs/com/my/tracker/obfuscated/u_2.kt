/* Stand-in for an obfuscated myTracker SDK class; b(list) does nothing here. */
package com.my.tracker.obfuscated

open class u_2 {
    open fun b(list: List<*>) {}
}
