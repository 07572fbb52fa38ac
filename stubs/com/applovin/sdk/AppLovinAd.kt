/*
 * Stand-in for AppLovin's AppLovinAd, which the deferred calls of app.dispatch and app.dispatch only pass
 * on or cast to.
 */
package com.applovin.sdk

interface AppLovinAd
