/*
 * Stand-in for an obfuscated IronSource (LevelPlay) SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.ironsource

import android.content.Context

class sq {
    companion object {
        @JvmStatic
        fun h(context: Context, lq: lq, mq: mq, context1: Context) {}
    }
}
