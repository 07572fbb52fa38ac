/*
 * Stand-in for an obfuscated myTarget SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.target

import android.content.Context

open class ra {
    companion object {
        @JvmStatic
        fun b(target: ra?, url: String?, callback: f5_2.a_2?, context: Context?) {}
    }
}
