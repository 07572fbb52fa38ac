/*
 * Stand-in for sentry-android-core's connectivity helper (an obfuscated name): register(context,
 * logger, buildInfo, callback) registers the network callback and tells whether it could. Sentry's
 * Android SDK isn't here, so nothing is registered.
 */
package support

object ConnectivityChecker {
    @JvmStatic
    fun register(context: Any?, logger: Any?, buildInfo: Any?, callback: Any?): Boolean = false
}
