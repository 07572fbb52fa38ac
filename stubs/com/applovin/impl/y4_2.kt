/*
 * Stand-in for an obfuscated AppLovin SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.applovin.impl

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class y4_2 {
    companion object {
        @JvmStatic
        fun i(target: y4_2?, view: View?, frame: FrameLayout?, observer: ViewTreeObserver?, callback: Z2?) {}
    }
}
