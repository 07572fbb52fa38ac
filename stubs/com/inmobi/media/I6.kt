/*
 * Stand-in for an obfuscated InMobi SDK class; its static a(), run from a deferred task, does
 * nothing here.
 */
package com.inmobi.media

class I6 {
    companion object {
        @JvmStatic
        fun a(target: I6) {}
    }
}
