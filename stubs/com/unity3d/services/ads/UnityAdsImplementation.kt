/*
 * Stand-in for a Unity Ads SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.unity3d.services.ads

import com.unity3d.ads.IUnityAdsTokenListener

open class UnityAdsImplementation {
    companion object {
        @JvmStatic
        fun a(listener: IUnityAdsTokenListener?) {}
    }
}
