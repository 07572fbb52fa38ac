/* Stand-in for a sentry-android-replay capture strategy (an obfuscated name): i() its current screen. */
package io.sentry.android.replay.capture

class f_2(private val screen: String?) {
    fun i() = screen
}
