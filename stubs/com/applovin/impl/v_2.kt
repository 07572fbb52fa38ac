/*
 * Stand-in for an obfuscated AppLovin SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.applovin.impl

class v_2 {
    class b_2

    companion object {
        @JvmStatic
        fun a(target: v_2, b: b_2, s: String, s1: String) {}
    }
}
