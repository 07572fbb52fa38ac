package app.peltedor.common

import android.view.Gravity
import app.peltedor.groups.ViewParams
import app.peltedor.model.GroupSettings
import app.peltedor.model.TextAlignment
import app.peltedor.style.BaseGroupStyle
import util.dpToPx

/**
 * Kind 29: the title's horizontal gravity from the feed's alignment, centred without one.
 */
internal class IntFactory(private val kind: Int, private val style: BaseGroupStyle, private val settings: GroupSettings?) : () -> Any {
    override fun invoke(): Any = when (settings?.titleAlignment) {
        TextAlignment.Start -> Gravity.START
        TextAlignment.End -> Gravity.END
        else -> Gravity.CENTER_HORIZONTAL
    }
}

/**
 * Kind 15: the title's text size in pixels. With a scale the feed's size (12 without one) is
 * multiplied by the scale's ratio; without a scale it is 12 dp.
 */
internal class FloatFactory(
    private val kind: Int,
    private val style: BaseGroupStyle,
    private val scale: ViewParams?,
    private val settings: GroupSettings?,
) : () -> Any {
    override fun invoke(): Any =
        scale?.let { (settings?.titleSize ?: 12f) * it.ratio } ?: dpToPx(12f).toFloat()
}
