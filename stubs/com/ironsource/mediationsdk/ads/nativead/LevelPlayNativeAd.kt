/*
 * Stand-in for an obfuscated IronSource (LevelPlay) SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

class LevelPlayNativeAd {
    companion object {
        @JvmStatic
        fun b(target: LevelPlayNativeAd, data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder, info: AdInfo) {}
    }
}
