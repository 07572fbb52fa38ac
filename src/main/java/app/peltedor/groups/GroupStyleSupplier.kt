package app.peltedor.groups

import android.graphics.Color
import android.graphics.Typeface
import app.peltedor.model.GroupSettings
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.config.PeltedorConfig

/**
 * Returns one style value chosen by type. Outside DisplayMode.None, config values are ignored and
 * only group values or defaults apply.
 */
internal class GroupStyleSupplier(
    private val config: PeltedorConfig,
    private val state: SettingsBuilder,
    private val group: GroupSettings?,
    val type: Int
) : () -> Any {

    constructor(group: GroupSettings?, config: PeltedorConfig, state: SettingsBuilder) : this(config, state, group, 0)

    override fun invoke(): Any = when (type) {
        0 -> {
            var color = group?.iconBackgroundColor ?: config.group.iconBackgroundColor ?: Defaults.iconBackgroundColor
            // This replaces the whole chain, so a config colour is never used once a display mode
            // is set, even when the group has none.
            if (state.displayMode() != DisplayMode.None) {
                color = group?.iconBackgroundColor ?: Defaults.iconBackgroundColor
            }
            color
        }
        1 -> {
            var typeface: Typeface = config.group.titleTypeface ?: Typeface.DEFAULT
            if (state.displayMode() != DisplayMode.None) {
                typeface = group?.titleTypeface ?: Typeface.DEFAULT
            }
            typeface
        }
        2 ->
            (config.group.iconBorderAnimation ?: Defaults.iconBorderAnimation)
                .let {
                    // The mode choice runs before the round-icon check, so a group-supplied
                    // animation is still disabled on non-round icons.
                    if (state.displayMode() != DisplayMode.None) {
                        group?.iconBorderAnimation ?: Defaults.iconBorderAnimation
                    } else {
                        it
                    }
                }
                .let {
                    // The border animation is only kept for round icons
                    if (state.iconSize.first.toInt() == state.iconSize.second.toInt() &&
                        state.cornerRadius.value.toInt() == (state.iconSize.first.toFloat() * 0.5f).toInt()
                    ) {
                        it
                    } else {
                        StoryGroupAnimation.Disabled
                    }
                }
        3 -> {
            var colors = config.group.iconBorderColorSeen ?: Defaults.iconBorderColorSeen
            if (state.displayMode() != DisplayMode.None) {
                colors = group?.iconBorderColorSeen ?: Defaults.iconBorderColorSeen
            }
            colors
        }
        4 -> {
            var colors = config.group.iconBorderColorNotSeen ?: Defaults.iconBorderColorNotSeen
            if (state.displayMode() != DisplayMode.None) {
                colors = group?.iconBorderColorNotSeen ?: Defaults.iconBorderColorNotSeen
            }
            colors
        }
        5 -> {
            var color = config.group.pinIconColor ?: Defaults.pinIconColor
            if (state.displayMode() != DisplayMode.None) {
                // Ordinal 0 selects the primary pin colour and ordinal 1 the alternative. Any
                // other ordinal yields 0.
                color = group?.pinIconColor ?: when (state.displayMode().ordinal) {
                    0 -> Defaults.pinIconColorPrimary
                    1 -> Defaults.pinIconColorAlternative
                    else -> 0
                }
            }
            color
        }
        6 -> {
            // Title colours fall back to Color.BLACK rather than to a Defaults value.
            var color = config.group.titleSeenColor ?: Color.BLACK
            if (state.displayMode() != DisplayMode.None) {
                color = group?.titleSeenColor ?: Color.BLACK
            }
            color
        }
        else -> {
            var color = config.group.titleNotSeenColor ?: Color.BLACK
            if (state.displayMode() != DisplayMode.None) {
                color = group?.titleNotSeenColor ?: Color.BLACK
            }
            color
        }
    }

}
