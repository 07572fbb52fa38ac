/*
 * Stand-ins for obfuscated AppMetrica classes: E2_2.b reads app usage for a g2_2, T5_2.a runs
 * after the activation barrier; the SDK isn't here, so they do nothing.
 */
package io.appmetrica.analytics.impl

import android.app.usage.UsageStatsManager

class g2_2

object E2_2 {
    @JvmStatic
    fun b(target: g2_2, manager: UsageStatsManager): Any? = null
}

open class T5_2 {
    companion object {
        @JvmStatic
        fun a(target: T5_2) {}
    }
}
