/*
 * Stand-in for an obfuscated myTarget SDK class; its call, run from a deferred task of
 * app.dispatch, does nothing here.
 */
package com.my.target

import android.content.Context

class n2_2 {
    fun a(url: String, params: f5_2.a_2, context: Context) {}
}
