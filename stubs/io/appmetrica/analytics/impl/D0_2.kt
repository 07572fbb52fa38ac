/*
 * Stand-in for an obfuscated AppMetrica class; its methods, run from a deferred task, do nothing here.
 */
package io.appmetrica.analytics.impl

import io.appmetrica.analytics.plugins.PluginErrorDetails

open class D0_2 {
    companion object {
        @JvmStatic
        fun a(target: D0_2?, message: String?, stacktrace: String?, details: PluginErrorDetails?) {}
    }
}
