package app.useragent

import agent.UserAgentProvider
import android.content.Context
import common.UserAgentInitializer
import io.sentry.hints.i_2
import lang.LazyValue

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

    val lazyHandle: LazyValue = android.support.v4.media.session.a_2.G(UserAgentInitializer(this, 16))
}
