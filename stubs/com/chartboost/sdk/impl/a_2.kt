/*
 * Stand-in for an obfuscated Chartboost SDK class; its static a(), run from a deferred task, does
 * nothing here.
 */
package com.chartboost.sdk.impl

class a_2 {
    companion object {
        @JvmStatic
        fun a(target: a_2) {}
    }
}
