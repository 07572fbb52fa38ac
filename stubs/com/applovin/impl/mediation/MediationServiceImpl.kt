/*
 * Stand-in for AppLovin's MediationServiceImpl; its static e() (a deferred ad show, run from
 * app.dispatch.TaskRunnable opcode 7) does nothing here.
 */
package com.applovin.impl.mediation

import android.app.Activity
import com.applovin.impl.ie_2

class MediationServiceImpl {
    companion object {
        @JvmStatic
        fun e(target: MediationServiceImpl?, ad: ie_2?, adapter: g_2?, activity: Activity?, listener: com.applovin.impl.mediation.ads.a_2.a_3?) {}
    }
}
