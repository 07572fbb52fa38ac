/*
 * Stand-in for WorkManager's Logger under its obfuscated name: d() is the logger, a(tag, message)
 * debug, b(tag, message) error, c(tag, message, throwable) error with its cause, and the field a
 * the lowest level logged (WorkManager's default, INFO). A small logcat logger of its own.
 */
package androidx.work

import android.util.Log

class s_2(@JvmField val a: Int) {
    fun a(tag: String, message: String) {
        if (a <= Log.DEBUG) Log.d(tag, message)
    }

    fun b(tag: String, message: String) {
        if (a <= Log.ERROR) Log.e(tag, message)
    }

    fun c(tag: String, message: String, throwable: Throwable) {
        if (a <= Log.ERROR) Log.e(tag, message, throwable)
    }

    companion object {
        private val logger = s_2(Log.INFO)

        @JvmStatic
        fun d() = logger
    }
}
