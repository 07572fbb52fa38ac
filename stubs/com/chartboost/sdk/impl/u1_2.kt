/*
 * Stand-in for an obfuscated Chartboost SDK class; its c(), run from a deferred task, does
 * nothing here.
 */
package com.chartboost.sdk.impl

class u1_2 {
    fun c() {}
}
