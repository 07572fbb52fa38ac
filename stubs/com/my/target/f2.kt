/*
 * Stand-in for an obfuscated myTarget SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.target

import android.content.Context

open class f2 {
    open fun a(context: Context?) {}
}
