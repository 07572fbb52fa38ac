/*
 * Stand-in for the firebase_core Flutter plugin's core plugin class (renamed): its context and the
 * auth domains it keeps by app name (app.dispatch.TaggedRunnable tag 14).
 */
package app.firebase

import android.content.Context

class FirebaseCore(@JvmField val context: Context) {
    companion object {
        @JvmField
        val authDomains = HashMap<String, String>()
    }
}
