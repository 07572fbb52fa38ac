/*
 * Stand-in for an obfuscated myTarget SDK class; its calls, run from the deferred tasks of
 * app.dispatch, do nothing here.
 */
package com.my.target

import android.content.Context

class ea_2 {
    fun a(list: MutableList<*>, params: Map<String, String>, context: Context) {}

    fun a(target: ca_2, params: Map<String, String>, context: Context) {}
}
