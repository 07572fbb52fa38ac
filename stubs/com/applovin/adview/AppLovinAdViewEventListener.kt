/*
 * Stand-in for AppLovin's AppLovinAdViewEventListener, which the deferred calls of app.dispatch and app.dispatch only pass
 * on or cast to.
 */
package com.applovin.adview

interface AppLovinAdViewEventListener
