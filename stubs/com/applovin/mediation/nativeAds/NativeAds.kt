/* Stand-ins for AppLovin MAX's native ad and its view, whose obfuscated static b(ad, view) handles a click on the ad (SingleClickDispatcher 6); the SDK is not available, so it does nothing. */
package com.applovin.mediation.nativeAds

open class MaxNativeAd

open class MaxNativeAdView {
    companion object {
        @JvmStatic fun b(ad: MaxNativeAd, view: android.view.View) {}
    }
}
