/*
 * Stand-in for a Unity Ads SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.unity3d.services.ads.operation.show

import com.unity3d.ads.UnityAds

open class ShowOperationState {
    companion object {
        @JvmStatic
        fun a(state: ShowOperationState?) {}
        @JvmStatic
        fun b(state: ShowOperationState?, value: String?) {}
        @JvmStatic
        fun d(state: ShowOperationState?, completion: UnityAds.UnityAdsShowCompletionState?) {}
    }
}
