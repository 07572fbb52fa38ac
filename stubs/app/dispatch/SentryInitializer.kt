/*
 * Stand-in for an obfuscated Sentry initialization step (which one is unknown); its initialize(),
 * run from app.dispatch.TaggedRunnable tag 0, does nothing here.
 */
package app.dispatch

import app.control.InitConfig
import io.sentry.g1
import java.util.concurrent.ExecutorService

class SentryInitializer {
    fun initialize(sentry: g1, executor: ExecutorService, config: InitConfig) {}
}
