/*
 * Stand-in for an obfuscated myTracker SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.tracker.obfuscated

import android.content.Context

open class t_2 {
    class b_2

    companion object {
        @JvmStatic
        fun c(list: ArrayList<*>?, url: String?, callback: b_2?, context: Context?) {}
    }
}
