/*
 * Stand-in for a Unity Ads SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.unity3d.services.banners

open class BannerView {
    companion object {
        @JvmStatic
        fun a(view: BannerView?) {}
    }
}
