/*
 * Stand-in for the firebase_core Flutter plugin's initialized-app reply (renamed): the app's name
 * and options.
 */
package app.firebase

import app.firebase.api.AppOptions

class FirebaseResult(@JvmField val name: String, @JvmField val options: AppOptions)
