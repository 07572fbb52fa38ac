/*
 * Stand-ins for sentry-android-replay pieces under their obfuscated names: ReplayIntegration and
 * its capture strategy o (capture.c_2: j() the segment id, l(id) sets it, n(date) the segment
 * start), v_2 a recorder whose frames f are appended under the lock c, t_2 its frame list.
 */
package io.sentry.android.replay

class ReplayIntegration {
    @JvmField var o: Any? = null
}

class v_2 {
    @JvmField val c = Any()
    @JvmField val f = t_2()
}

class t_2 : ArrayList<Any?>()
