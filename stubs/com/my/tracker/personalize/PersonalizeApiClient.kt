/*
 * Stand-in for myTracker's PersonalizeApiClient; its static b() (a deferred request, run from
 * app.dispatch2.TaskRunnable opcode 9) does nothing here.
 */
package com.my.tracker.personalize

import android.os.Handler

class PersonalizeApiClient {
    interface OnCompleteListener

    companion object {
        @JvmStatic
        fun b(target: PersonalizeApiClient?, s: String?, request: PersonalizeRequest?, handler: Handler?, listener: OnCompleteListener?) {}
    }
}
