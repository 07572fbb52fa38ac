/*
 * Stand-in for an obfuscated AppLovin SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.applovin.impl

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd

class gc_2 {
    companion object {
        @JvmStatic
        fun R(listener: AppLovinAdViewEventListener, ad: AppLovinAd, view: AppLovinAdView, code: AppLovinAdViewDisplayErrorCode) {}
    }
}
