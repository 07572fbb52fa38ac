/*
 * Stand-in for an obfuscated IronSource (LevelPlay) SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.ironsource.adapters.ironsource.nativeAd

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import org.json.JSONObject

class IronSourceNativeAdAdapter {
    companion object {
        @JvmStatic
        fun a(target: IronSourceNativeAdAdapter, json: JSONObject, listener: NativeAdSmashListener, s: String) {}
    }
}
