/*
 * Stand-in for the firebase_core Flutter plugin's deferred step (renamed); tag 23, which
 * app.dispatch.TaggedRunnable tag 14 runs on the plugin's pool, completes the source with the
 * initialized app's name and options.
 */
package app.work

import app.firebase.FirebaseCore
import app.firebase.FirebaseResult
import app.firebase.api.AppInstance
import com.google.android.gms.tasks.TaskCompletionSource

class TaggedWork(
    private val tag: Int,
    private val core: FirebaseCore,
    private val app: AppInstance,
    private val source: TaskCompletionSource<FirebaseResult>,
) : Runnable {
    override fun run() {
        source.setResult(FirebaseResult(app.name, app.options))
    }
}
