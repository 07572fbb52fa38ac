/*
 * Stand-in for an obfuscated lambda class; kind 7, the only one used, is Sentry's
 * JsonObjectDeserializer reading a number: an int if it fits, else a double, else a long.
 */
package com.yandex.mobile.ads.mediation.applovin

import io.sentry.c0_2
import io.sentry.i0

@Suppress("UNUSED_PARAMETER")
class r_2(kind: Int, owner: Any?, private val reader: i0) : c0_2 {
    override fun g(): Any? {
        try {
            return reader.c.nextInt()
        } catch (ignored: Exception) {
        }
        try {
            return reader.c.nextDouble()
        } catch (ignored: Exception) {
        }
        return reader.c.nextLong()
    }
}
