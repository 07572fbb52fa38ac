package app.useragent

import agent.UserAgentProvider
import android.content.Context
import common.UserAgentInitializer
import io.sentry.hints.i_2

/**
 * Keeps the context and user agent; the dependent value is created lazily.
 */
class UserAgentConfig(val context: Context, val userAgent: String) {

    companion object {
        /**
         * Volatile so a provider stored by one thread is seen by other threads without locking.
         */
        @Volatile
        @JvmField
        var sharedInstance: UserAgentProvider? = null

        @JvmField
        val sharedHint = i_2(18)
    }

    val lazyHandle: Lazy<Any> = lazy(UserAgentInitializer(this, 16))
}
