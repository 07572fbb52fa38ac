/*
 * Stand-in for myTracker's PersonalizeApiClient; its static calls (a deferred request, run from
 * app.dispatch.TaskRunnable opcode 9, and the deferred calls of com.my.target) do nothing here.
 */
package com.my.tracker.personalize

import android.os.Handler

open class PersonalizeApiClient {
    interface OnCompleteListener

    companion object {
        @JvmStatic
        fun b(target: PersonalizeApiClient?, s: String?, request: PersonalizeRequest?, handler: Handler?, listener: OnCompleteListener?) {}

        @JvmStatic
        fun a(client: PersonalizeApiClient?, listener: OnCompleteListener?, request: PersonalizeRequest?, url: String?) {}

        @JvmStatic
        fun c(client: PersonalizeApiClient?, listener: OnCompleteListener?, request: PersonalizeRequest?, response: PersonalizeResponse?) {}
    }
}
