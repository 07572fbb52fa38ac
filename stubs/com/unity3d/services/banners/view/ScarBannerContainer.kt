/*
 * Stand-in for a Unity Ads SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.unity3d.services.banners.view

open class ScarBannerContainer {
    companion object {
        @JvmStatic
        fun a(container: ScarBannerContainer?) {}
    }
}
