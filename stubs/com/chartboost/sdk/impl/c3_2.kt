/* Stand-in for an obfuscated Chartboost SDK class whose static a RunnableDispatcher runs as a deferred SDK call; the SDK is not available, so it does nothing. */
package com.chartboost.sdk.impl

open class c3_2 {
    companion object {
        @JvmStatic fun a(vararg args: Any?) {}
    }
}
