/*
 * Stand-in for Firebase Messaging's FirebaseMessaging under the obfuscated member names that
 * RunnableDispatcher 24 calls: c() = getInstance(), h(enabled) = setAutoInitEnabled, e.o() =
 * the auto-init setting's isEnabled.
 */
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    class AutoInit {
        internal var enabled = true

        fun o(): Boolean = enabled
    }

    @JvmField val e = AutoInit()

    fun h(enabled: Boolean) {
        e.enabled = enabled
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic fun c(): FirebaseMessaging = instance
    }
}
