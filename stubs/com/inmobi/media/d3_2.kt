/*
 * Stand-in for an obfuscated InMobi SDK class whose static a() is a pre-draw callback
 * (PreDrawDispatcher kind 1); it does nothing here and lets the frame draw.
 */
package com.inmobi.media

class d3_2 {
    companion object {
        @JvmStatic
        fun a(target: d3_2?): Boolean = true
    }
}
