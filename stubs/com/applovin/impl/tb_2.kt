/*
 * Stand-in for an obfuscated AppLovin SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.applovin.impl

import android.content.Context
import android.view.ViewGroup
import com.applovin.adview.AppLovinFullscreenAdViewObserver

class tb_2 {
    companion object {
        @JvmStatic
        fun b(target: tb_2, context: Context, observer: AppLovinFullscreenAdViewObserver, container: ViewGroup) {}
    }
}
