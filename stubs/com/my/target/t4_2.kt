/*
 * Stand-in for an obfuscated myTarget SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.target

open class t4_2 {
    open fun q() {}
}
