/*
 * Stand-ins for the Yandex mediation adapter's obfuscated view factory (g0_2), its builders (d_2)
 * and the two ad kinds they take (p1_2, o1_2); the ad SDK isn't here, so a plain View is given.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import android.view.View

interface g0_2 {
    fun a(context: Context): View
}

class p1_2

class o1_2

object d_2 {
    @JvmStatic
    fun b(ad: p1_2, context: Context): View = View(context)

    @JvmStatic
    fun c(ad: o1_2, context: Context): View = View(context)
}
