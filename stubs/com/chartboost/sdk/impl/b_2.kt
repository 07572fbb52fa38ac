/*
 * Stand-in for an obfuscated Chartboost SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.ads.Ad_2
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ShowError

open class b_2 {
    companion object {
        @JvmStatic
        fun a(ad: Ad_2?, callback: AdCallback?, location: String?, error: ShowError?, dispatcher: b_2?) {}
        @JvmStatic
        fun a(ad: Ad_2?, callback: AdCallback?, location: String?, error: ClickError?, dispatcher: b_2?) {}
        @JvmStatic
        fun a(ad: Ad_2?, callback: AdCallback?, location: String?, error: CacheError?, dispatcher: b_2?) {}

        @JvmStatic
        fun a(vararg args: Any?) {}
    }
}
