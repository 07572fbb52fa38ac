/* Stand-in for an obfuscated sentry-android holder of the first session's start time (b, 0 until set). */
package io.sentry.android.core

import java.util.concurrent.atomic.AtomicLong

class L_2 {
    @JvmField val b = AtomicLong()
}
