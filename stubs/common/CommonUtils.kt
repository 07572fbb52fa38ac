/*
 * Stand-in for an obfuscated outside helper; addIntegration is Sentry's
 * SentryIntegrationPackageStorage.addIntegration, the names of the installed integrations.
 */
package common

object CommonUtils {
    @JvmField val integrations = LinkedHashSet<String>()

    @JvmStatic
    fun addIntegration(name: String) {
        integrations.add(name)
    }
}
