/* Stand-in for an obfuscated InMobi SDK class whose static a RunnableDispatcher runs as a deferred SDK call; the SDK is not available, so it does nothing. */
package com.inmobi.media

open class hd_2 {
    companion object {
        @JvmStatic fun a(vararg args: Any?) {}
    }
}
