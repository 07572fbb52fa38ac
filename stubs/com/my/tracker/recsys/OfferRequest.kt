/*
 * Stand-in for myTracker's OfferRequest; its methods, run from a deferred task, do nothing here.
 */
package com.my.tracker.recsys

open class OfferRequest {
    interface OnCompleteListener

    companion object {
        @JvmStatic
        fun c(target: OfferRequest?) {}
        @JvmStatic
        fun b(listener: OnCompleteListener?, request: OfferRequest?, offers: List<*>?, error: String?) {}
    }
}
