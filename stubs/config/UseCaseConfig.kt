/*
 * Stand-in for a CameraX use-case config (renamed): options by key.
 */
package config

class UseCaseConfig(private val options: Map<String, Any?>) {
    fun retrieve(key: String): Any? = options[key]

    companion object {
        const val SESSION_UPDATER_KEY = "camerax.core.useCase.sessionConfigUnpacker"
    }
}
