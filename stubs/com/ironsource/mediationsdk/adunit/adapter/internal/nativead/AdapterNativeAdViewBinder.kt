/*
 * Stand-in for IronSource's AdapterNativeAdViewBinder, which the deferred calls of app.dispatch and app.dispatch2 only pass
 * on or cast to.
 */
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

open class AdapterNativeAdViewBinder
