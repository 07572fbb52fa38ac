/*
 * Stand-in for an obfuscated Yandex Mobile Ads class; its methods, run from a deferred task, do nothing here.
 */
package com.yandex.mobile.ads.impl

import android.widget.ImageView
import kotlin.jvm.internal.Ref

open class m10 {
    companion object {
        @JvmStatic
        fun e(ref: Ref.ObjectRef<*>?, target: m10?, url: String?, value: U9.b_2?) {}
        @JvmStatic
        fun b(ref: Ref.ObjectRef<*>?, target: m10?, url: String?, view: ImageView?) {}
    }
}
