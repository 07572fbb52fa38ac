/*
 * Stand-in for AppLovin's AppLovinAdViewDisplayErrorCode, which the deferred calls of app.dispatch and app.dispatch only pass
 * on or cast to.
 */
package com.applovin.adview

class AppLovinAdViewDisplayErrorCode
