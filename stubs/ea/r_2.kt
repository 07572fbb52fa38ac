/*
 * Stand-in for DivKit's container view (obfuscated): its release view visitor releases each view handed to it.
 */
package ea

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class r_2(context: Context) : FrameLayout(context) {
    @JvmField
    val released = ArrayList<View>()

    fun `getReleaseViewVisitor$div_release`(): ReleaseViewVisitor = ReleaseViewVisitor { released += it }

    fun interface ReleaseViewVisitor {
        fun release(view: View)
    }
}
