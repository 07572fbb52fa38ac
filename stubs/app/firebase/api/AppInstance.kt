/*
 * Stand-in for Firebase's FirebaseApp (renamed): initialize() makes the app of that name with
 * those options.
 */
package app.firebase.api

import android.content.Context

class AppInstance(@JvmField val name: String, @JvmField val options: AppOptions) {
    companion object {
        @JvmStatic
        fun initialize(options: AppOptions, context: Context, name: String) = AppInstance(name, options)
    }
}
