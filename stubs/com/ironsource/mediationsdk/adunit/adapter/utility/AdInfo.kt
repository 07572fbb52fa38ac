/*
 * Stand-in for IronSource's AdInfo, which the deferred calls of app.dispatch and app.dispatch only pass
 * on or cast to.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo
