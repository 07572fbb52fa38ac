/*
 * Stand-in for the firebase_core Flutter plugin's pigeon options message (renamed): the options
 * the Dart side asks an app to be initialized with.
 */
package app.firebase

class OptionsRequest(
    @JvmField val apiKey: String?,
    @JvmField val appId: String?,
    @JvmField val databaseUrl: String? = null,
    @JvmField val trackingId: String? = null,
    @JvmField val messagingSenderId: String? = null,
    @JvmField val storageBucket: String? = null,
    @JvmField val projectId: String? = null,
    @JvmField val authDomain: String? = null,
)
