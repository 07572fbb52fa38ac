/*
 * Stand-in for an obfuscated Chartboost SDK class whose static f() is a pre-draw callback
 * (PreDrawDispatcher kind 0); it does nothing here and lets the frame draw.
 */
package com.chartboost.sdk.impl

class y7_2 {
    companion object {
        @JvmStatic
        fun f(target: y7_2?): Boolean = true
    }
}
