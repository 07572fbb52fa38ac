/*
 * Stand-in for Chartboost's ClickError (an ad event's error), which the deferred calls of app.dispatch and app.dispatch only pass
 * on or cast to.
 */
package com.chartboost.sdk.events

class ClickError
