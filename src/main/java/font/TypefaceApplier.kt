/*
 * Sets a loaded typeface on a target and then runs the callback. Kind 0 treats the target as a
 * FontTextView, and any other kind treats it as an ItemStateHolder.
 */
package font

import android.graphics.Typeface
import item.ItemStateHolder

internal class TypefaceApplier(
    private val kind: Int,
    private val typeface: Typeface,
    private val target: Any,
    private val callback: () -> Unit
) {

    public fun applyTypeface() {
        when (kind) {
            0 -> {
                (target as FontTextView).typeface = typeface

                callback.invoke()
            }
            else -> {
                (target as ItemStateHolder).dataState.current()?.animation?.typeface = typeface

                callback.invoke()
            }
        }
    }
}
