/*
 * Resolves one story group style value chosen by type, such as colors, the title typeface or the
 * border animation, for use as a lazy initializer. Each branch first takes the config value or a
 * default, then, unless the display mode is RingStyle.None, replaces it with the group value or a
 * default. The result is boxed as Any, so callers must cast it.
 */
package app.peltedor.groups

import android.graphics.Color
import android.graphics.Typeface
import app.peltedor.model.GroupSettings
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.config.PeltedorConfig

/**
 * Returns one style value chosen by type. Outside RingStyle.None, config values are ignored and
 * only group values or defaults apply.
 */
internal class GroupStyleSupplier(
    private val config: PeltedorConfig,
    private val state: StoryGroupCoverSettings,
    private val group: GroupSettings?,
    val type: Int
) : () -> Any {

    /**
     * Defaults type to 0, the icon background color.
     */
    constructor(group: GroupSettings?, config: PeltedorConfig, state: StoryGroupCoverSettings) : this(config, state, group, 0)

    override fun invoke(): Any = when (type) {
        0 -> {
            // In RingStyle.None this is the only branch that consults the group, which wins over
            // the config; the other branches use the config alone there.
            var color = group?.iconBackgroundColor ?: config.group.iconBackgroundColor ?: StoryGroupDefaults.emptyColor
            if (state.displayMode() != RingStyle.None) {
                color = group?.iconBackgroundColor ?: StoryGroupDefaults.emptyColor
            }
            color
        }
        1 -> {
            var typeface: Typeface = config.group.titleTypeface ?: Typeface.DEFAULT
            if (state.displayMode() != RingStyle.None) {
                typeface = group?.titleTypeface ?: Typeface.DEFAULT
            }
            typeface
        }
        // The roundness check after mode selection applies in every mode; both sides are compared
        // after truncation to Int, e.g. a 64 by 64 icon keeps its animation with corner radius 32
        // but gets Disabled with 16.
        2 ->
            (config.group.iconBorderAnimation ?: StoryGroupDefaults.animation)
                .let {
                    if (state.displayMode() != RingStyle.None) {
                        group?.iconBorderAnimation ?: StoryGroupDefaults.animation
                    } else {
                        it
                    }
                }
                .let {
                    // The border animation is only kept for round icons
                    if (state.iconSize.first.toInt() == state.iconSize.second.toInt() &&
                        (state.cornerRadius as Int) == (state.iconSize.first.toFloat() * 0.5f).toInt()
                    ) {
                        it
                    } else {
                        StoryGroupAnimation.Disabled
                    }
                }
        3 -> {
            // Seen and not-seen border colors follow the same pattern, with dimmed and gradient
            // defaults.
            var colors = config.group.iconBorderColorSeen ?: StoryGroupDefaults.dimmedBorderColors
            if (state.displayMode() != RingStyle.None) {
                colors = group?.iconBorderColorSeen ?: StoryGroupDefaults.dimmedBorderColors
            }
            colors
        }
        4 -> {
            var colors = config.group.iconBorderColorNotSeen ?: StoryGroupDefaults.gradientColors
            if (state.displayMode() != RingStyle.None) {
                colors = group?.iconBorderColorNotSeen ?: StoryGroupDefaults.gradientColors
            }
            colors
        }
        5 -> {
            var color = config.group.pinIconColor ?: StoryGroupDefaults.iconColor
            if (state.displayMode() != RingStyle.None) {
                // Without a group color, the display mode's ordinal picks the default, so an
                // ordinal above 1 yields color value 0.
                color = group?.pinIconColor ?: when (state.displayMode().ordinal) {
                    0 -> StoryGroupDefaults.primaryColor
                    1 -> StoryGroupDefaults.accentColor
                    else -> 0
                }
            }
            color
        }
        6 -> {
            // Titles fall back to black in both modes when no color is set.
            var color = config.group.titleSeenColor ?: Color.BLACK
            if (state.displayMode() != RingStyle.None) {
                color = group?.titleSeenColor ?: Color.BLACK
            }
            color
        }
        else -> {
            var color = config.group.titleNotSeenColor ?: Color.BLACK
            if (state.displayMode() != RingStyle.None) {
                color = group?.titleNotSeenColor ?: Color.BLACK
            }
            color
        }
    }

}
