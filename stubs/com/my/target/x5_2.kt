/*
 * Stand-in for an obfuscated myTarget SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.target

class x5_2 {
    open class d_2 {
        open fun a(value: String?) {}
    }
}
