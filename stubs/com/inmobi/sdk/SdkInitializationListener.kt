/*
 * Stand-in for InMobi's SdkInitializationListener, which the deferred calls of app.dispatch and app.dispatch2 only pass
 * on or cast to.
 */
package com.inmobi.sdk

interface SdkInitializationListener
