package app.peltedor.groups

import android.graphics.Color
import android.graphics.Typeface
import app.peltedor.model.GroupSettings
import app.peltedor.style.BaseGroupStyle
import com.appsamurai.peltedor.config.PeltedorConfig

/**
 * The title's font (kind 0), line count (1) and visibility (2). In RingStyle.None the host's
 * config decides; otherwise the feed's group settings do.
 */
internal class ValueFactory(
    private val config: PeltedorConfig,
    private val style: BaseGroupStyle,
    private val settings: GroupSettings?,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val fromFeed = style.displayMode() != RingStyle.None
        return when (kind) {
            0 -> (if (fromFeed) settings?.titleTypeface else config.group.titleTypeface) ?: Typeface.DEFAULT
            1 -> (if (fromFeed) settings?.titleLineCount else config.group.titleLineCount) ?: 2
            else -> (if (fromFeed) settings?.titleVisible else config.group.titleVisible) ?: true
        }
    }
}

/**
 * The title's most (kind 0) and fewest (other kinds) lines: both the line count, so every cell's
 * title takes the same height.
 */
internal class MaxMinFactory(
    private val config: PeltedorConfig,
    private val style: TitleStyleProvider,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = style.lineCount.value
}

/**
 * The bar's background colour (kind 0) from the feed's group settings; transparent without one.
 */
internal class GroupValueSupplier(private val settings: GroupSettings?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = settings?.barBackgroundColor ?: Color.TRANSPARENT
}
