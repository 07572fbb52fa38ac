/*
 * Stand-in for InMobi's SdkInitializationListener, which the deferred calls of app.dispatch and app.dispatch only pass
 * on or cast to.
 */
package com.inmobi.sdk

interface SdkInitializationListener
