/*
 * Stand-in for Firebase's FirebaseOptions (renamed), built by app.dispatch.TaggedRunnable tag 14.
 */
package app.firebase.api

class AppOptions(
    @JvmField val appId: String,
    @JvmField val apiKey: String,
    @JvmField val databaseUrl: String?,
    @JvmField val trackingId: String?,
    @JvmField val messagingSenderId: String?,
    @JvmField val storageBucket: String?,
    @JvmField val projectId: String?,
)
