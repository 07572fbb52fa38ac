/*
 * Stand-in for myTracker's PersonalizeApiClient; its methods, run from a deferred task, do nothing here.
 */
package com.my.tracker.personalize

open class PersonalizeApiClient {
    interface OnCompleteListener

    companion object {
        @JvmStatic
        fun a(client: PersonalizeApiClient?, listener: OnCompleteListener?, request: PersonalizeRequest?, url: String?) {}
        @JvmStatic
        fun c(client: PersonalizeApiClient?, listener: OnCompleteListener?, request: PersonalizeRequest?, response: PersonalizeResponse?) {}
    }
}
