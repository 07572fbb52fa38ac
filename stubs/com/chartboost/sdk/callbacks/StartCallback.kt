/*
 * Stand-in for Chartboost's StartCallback (the SDK's start listener), which the deferred calls of app.dispatch and app.dispatch only pass
 * on or cast to.
 */
package com.chartboost.sdk.callbacks

interface StartCallback
