/*
 * Stand-in for the firebase_core Flutter plugin's FlutterFirebasePlugin: only its shared cached
 * thread pool, on which app.dispatch.TaggedRunnable tag 14 runs its follow-up step.
 */
package io.flutter.plugins.firebase.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FlutterFirebasePlugin {
    companion object {
        @JvmField
        val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool()
    }
}
