/*
 * Stand-in for AppLovin's AppLovinFullscreenAdViewObserver, which the deferred calls of app.dispatch and app.dispatch only pass
 * on or cast to.
 */
package com.applovin.adview

open class AppLovinFullscreenAdViewObserver
