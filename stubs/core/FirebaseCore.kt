/*
 * Stand-ins for FlutterFire's firebase_core plugin: FirebaseCorePlugin (its custom options and
 * the options-to-pigeon mapping) and its pigeon PigeonInitializeAppResponse.
 */
package core

object FirebaseCorePlugin {
    @JvmField val customOptions = HashMap<String, Any?>()

    @JvmStatic
    fun optionsToPigeon(options: Map<String, String?>): Map<String, String?> = HashMap(options)
}

class PigeonInitializeAppResponse {
    var name: String? = null
    var options: Map<String, String?>? = null
    var isAutomaticDataCollectionEnabled: Boolean? = null
    var pluginConstants: Map<String, Any?>? = null
}
