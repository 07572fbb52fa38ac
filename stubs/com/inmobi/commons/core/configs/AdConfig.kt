/*
 * Stand-in for InMobi's AdConfig (the SDK's ad configuration), which the deferred calls of app.dispatch and app.dispatch2 only pass
 * on or cast to.
 */
package com.inmobi.commons.core.configs

class AdConfig
