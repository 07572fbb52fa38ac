/*
 * Stand-in for an obfuscated outside name that the camera code uses in several roles: a Flutter
 * reply (e takes the reply message), a holder of a messenger and registry or of a LiveData (c, d),
 * an audio source callback and a background-fetch target. Here it keeps what it is given.
 */
package io.sentry.internal.debugmeta

open class c_2(@JvmField var c: Any? = null, @JvmField var d: Any? = null) {
    var replied: Any? = null

    open fun e(reply: Any?) {
        replied = reply
    }
}
