/*
 * Stand-in for an obfuscated AppLovin SDK class: its static lookups that ResultMapper 3-12 map an
 * ad object through, and V, which CallbackDispatcher 5 hands an ad object to. The SDK is not
 * available, so each returns nothing.
 */
package com.applovin.impl.sdk.ad

import com.applovin.impl.tl

object b_2 {
    @JvmStatic fun G(ad: tl?): Any? = null
    @JvmStatic fun S(ad: tl?): Any? = null
    @JvmStatic fun C(ad: tl?): Any? = null
    @JvmStatic fun B(ad: tl?): Any? = null
    @JvmStatic fun Q(ad: tl?): Any? = null
    @JvmStatic fun I(ad: tl?): Any? = null
    @JvmStatic fun P(ad: tl?): Any? = null
    @JvmStatic fun y(ad: tl?): Any? = null
    @JvmStatic fun N(ad: tl?): Any? = null
    @JvmStatic fun x(ad: tl?): Any? = null
    @JvmStatic fun V(key: String?, ad: tl?) {}
}
