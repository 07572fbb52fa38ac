/*
 * Stand-in for InMobi's ad activity: a(activity) is its back handling, unknown here, so it does
 * nothing.
 */
package com.inmobi.ads.rendering

import android.app.Activity

open class InMobiAdActivity : Activity() {
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun a(activity: InMobiAdActivity?) {
        }
    }
}
