/*
 * Stand-in for IronSource's AdapterNativeAdData, which the deferred calls of app.dispatch and app.dispatch only pass
 * on or cast to.
 */
package com.ironsource.mediationsdk.ads.nativead

open class AdapterNativeAdData
