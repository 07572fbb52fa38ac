/*
 * Stand-in for a Unity Ads SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.unity3d.services.ads.gmascar.managers

import com.unity3d.services.ads.gmascar.models.BiddingSignals

open class BiddingBaseManager {
    companion object {
        @JvmStatic
        fun a(manager: BiddingBaseManager?, signals: BiddingSignals?) {}
        @JvmStatic
        fun b(manager: BiddingBaseManager?, value: String?) {}
        @JvmStatic
        fun c(manager: BiddingBaseManager?) {}
    }
}
