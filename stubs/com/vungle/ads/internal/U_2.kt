/*
 * Stand-in for an obfuscated Vungle SDK class whose static a() is a pre-draw callback
 * (PreDrawDispatcher's other kinds); it does nothing here and lets the frame draw.
 */
package com.vungle.ads.internal

class U_2 {
    companion object {
        @JvmStatic
        fun a(target: U_2?): Boolean = true
    }
}
