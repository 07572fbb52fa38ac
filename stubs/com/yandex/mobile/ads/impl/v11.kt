/*
 * Stand-in for an obfuscated Yandex Mobile Ads class; its methods, run from a deferred task, do nothing here.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

open class v11 {
    class a_2

    companion object {
        @JvmStatic
        fun b(context: Context?, value: ot0?, listener: a_2?, target: v11?) {}
    }
}
