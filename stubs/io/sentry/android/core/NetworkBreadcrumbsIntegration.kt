/*
 * Stand-in for sentry-android-core's NetworkBreadcrumbsIntegration with the obfuscated fields
 * DispatchRunnable kind 10 reads: b the context, c the build info, d the logger, f the lock, g
 * closed, i the network callback it installs. Sentry's Android SDK isn't served here.
 */
package io.sentry.android.core

import android.content.Context
import io.sentry.SentryLevel

class NetworkBreadcrumbsIntegration(@JvmField val b: Context, @JvmField val c: Any?, @JvmField val d: Logger) {
    @JvmField val f = Any()
    @JvmField var g = false
    @JvmField var i: O_2? = null

    /** Sentry's ILogger: i(level, message) logs. */
    open class Logger {
        open fun i(level: SentryLevel, message: String) {}
    }
}
