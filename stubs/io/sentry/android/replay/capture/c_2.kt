/*
 * Stand-in for sentry-android-replay's capture strategy (obfuscated name): the current segment,
 * i() the screen it records, and m the delegate of its current screen's name (the property r[2]).
 */
package io.sentry.android.replay.capture

import java.util.Date
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class c_2 {
    private var segmentId = 0
    @JvmField var segmentTimestamp: Date? = null

    fun j() = segmentId

    fun l(id: Int) {
        segmentId = id
    }

    fun n(date: Date) {
        segmentTimestamp = date
    }

    open fun i(): String? = null

    @JvmField val m: ReadWriteProperty<Any?, String?> = Delegates.observable(null) { _, _, _ -> }

    val currentScreen: String? get() = m.getValue(this, r[2])

    companion object {
        @JvmField val r: Array<KProperty<*>> = arrayOf(c_2::segmentTimestamp, c_2::segmentTimestamp, c_2::currentScreen)
    }
}

/** The session strategy, with the screen it records. */
class p_2(private val screen: String?) : c_2() {
    override fun i() = screen
}
