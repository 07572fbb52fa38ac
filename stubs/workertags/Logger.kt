/*
 * Stand-in for WorkManager's Logger under obfuscated member names: a(tag, message) is debug,
 * b(tag, message) is error, c(tag, message, throwable) error with its cause, and the field a is the
 * lowest level logged (WorkManager's default, INFO). The served Logger keeps its level private, so this is a small logcat logger of its own.
 */
package workertags

import android.util.Log

class Logger(@JvmField val a: Int) {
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
        private val logger = Logger(Log.INFO)

        @JvmStatic
        fun get() = logger
    }
}
