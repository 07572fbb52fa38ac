/*
 * Stand-in for an obfuscated Chartboost SDK class, which the deferred calls of app.dispatch and
 * app.dispatch2 only pass on or cast to.
 */
package com.chartboost.sdk.internal.Model

class a_2
