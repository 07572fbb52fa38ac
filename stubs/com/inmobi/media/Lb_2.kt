/* Stand-in for an obfuscated InMobi SDK class whose static c RunnableDispatcher runs as a deferred SDK call; the SDK is not available, so it does nothing. */
package com.inmobi.media

open class Lb_2 {
    companion object {
        @JvmStatic fun c(vararg args: Any?) {}
    }
}
