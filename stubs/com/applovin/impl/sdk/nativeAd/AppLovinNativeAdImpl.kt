/* Stand-in for AppLovin's AppLovinNativeAdImpl: the static lookup x that ResultMapper 13 calls; returns nothing here. */
package com.applovin.impl.sdk.nativeAd

import com.applovin.impl.tl

object AppLovinNativeAdImpl {
    @JvmStatic fun x(ad: tl?): Any? = null
}
