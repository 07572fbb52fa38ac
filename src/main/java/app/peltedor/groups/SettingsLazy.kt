package app.peltedor.groups

import app.peltedor.style.BaseGroupStyle

import com.appsamurai.peltedor.StoryGroupSize

/**
 * Kind 0 gives the group size; any other kind gives the ring style.
 */
internal class SettingsLazy(private val style : BaseGroupStyle, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // Only the plain style uses the configured size, defaulting to Large. Other styles
            // always get Custom.
            0 -> if (style.displayMode() == RingStyle.None) style.config.group.size ?: StoryGroupSize.Large else StoryGroupSize.Custom
            else -> {
                // Without view params the plain style stays; with them, energized data on the group picks the energized style
                var type = RingStyle.None
                if (style.scale != null) {
                    type = if (style.settings?.energizedSettings != null) RingStyle.Energized else RingStyle.Classic
                }
                type
            }
        }
    }
}
