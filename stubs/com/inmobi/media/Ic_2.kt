/*
 * Stand-in for an obfuscated InMobi SDK class; its static a(), run from a deferred task, does
 * nothing here.
 */
package com.inmobi.media

class Ic_2 {
    companion object {
        @JvmStatic
        fun a(target: Ic_2) {}
    }
}
