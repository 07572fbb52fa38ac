/*
 * Stand-in for an obfuscated myTracker SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.tracker.obfuscated

import android.content.Context

open class c0_2 {
    companion object {
        @JvmStatic
        fun b(context: Context?, first: a1_2?, second: p_2?, third: w0_2?) {}
    }
}
