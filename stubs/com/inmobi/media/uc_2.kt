/* Stand-in for an obfuscated InMobi SDK class whose static b RunnableDispatcher runs as a deferred SDK call; the SDK is not available, so it does nothing. */
package com.inmobi.media

open class uc_2 {
    companion object {
        @JvmStatic fun b(vararg args: Any?) {}
    }
}
