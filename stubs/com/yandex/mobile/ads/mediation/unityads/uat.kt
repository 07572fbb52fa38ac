/*
 * Stand-in for an obfuscated Yandex Mobile Ads class; its methods, run from a deferred task, do nothing here.
 */
package com.yandex.mobile.ads.mediation.unityads

open class uat {
    companion object {
        @JvmStatic
        fun b(target: uat?) {}
    }
}
