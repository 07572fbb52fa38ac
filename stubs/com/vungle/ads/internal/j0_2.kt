/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads.internal

import android.content.Context

open class j0_2 {
    companion object {
        @JvmStatic
        fun a(target: j0_2?, error: com.vungle.ads.q1_2?) {}
        @JvmStatic
        fun c(context: Context?, url: String?, target: j0_2?, callback: dc.f_2?) {}
    }
}
