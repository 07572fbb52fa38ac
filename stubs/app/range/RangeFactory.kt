/*
 * Stand-in for an unidentified outside registry; register() (app.dispatch.TaggedRunnable tag 16)
 * does nothing here.
 */
package app.range

import android.content.Context

object RangeFactory {
    @JvmStatic
    fun register(context: Context, list: ArrayList<*>) {}
}
