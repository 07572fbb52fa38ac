/*
 * Stand-in for IronSource's NativeAdSmashListener, which the deferred calls of app.dispatch and app.dispatch only pass
 * on or cast to.
 */
package com.ironsource.mediationsdk.ads.nativead.interfaces

interface NativeAdSmashListener
