/* Stand-in for FlutterFire's FlutterFirebasePluginRegistry: the constants each registered plugin gives for an app (none are registered here). */
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import firebase.FirebaseApp

object FlutterFirebasePluginRegistry {
    @JvmField val constants = HashMap<String, Any?>()

    @JvmStatic
    fun getPluginConstantsForFirebaseApp(app: FirebaseApp): Task<Map<String, Any?>?> =
        TaskCompletionSource<Map<String, Any?>?>().apply { setResult(HashMap(constants)) }.task
}
