/*
 * Stand-in for an obfuscated InMobi SDK class; its static a(), run from a deferred task, does
 * nothing here.
 */
package com.inmobi.media

class J2_2 {
    companion object {
        @JvmStatic
        fun a(target: J2_2) {}
    }
}
