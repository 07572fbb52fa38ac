package app.peltedor.style

import app.peltedor.groups.RingStyle
import app.peltedor.groups.SettingsLazy
import app.peltedor.groups.ViewParams
import app.peltedor.model.GroupSettings
import com.appsamurai.peltedor.StoryGroupSize
import com.appsamurai.peltedor.config.PeltedorConfig

/**
 * What every part of a group cell's style starts from: the host's config, the feed's group
 * settings and, for the Classic and Energized styles, the view's scale.
 */
internal open class BaseGroupStyle(val config: PeltedorConfig, val settings: GroupSettings?, val scale: ViewParams?) {
    private val ringStyle by lazy(SettingsLazy(this, 1))

    val size: StoryGroupSize by lazy { SettingsLazy(this, 0).invoke() as StoryGroupSize }

    fun displayMode(): RingStyle = ringStyle as RingStyle

    fun ringStyle(): RingStyle = displayMode()

    fun groupSize(): StoryGroupSize = size

    /**
     * The scale factor of a value for the Classic style, or for the Energized one.
     */
    fun valueForSize(classic: Float, energized: Float): Float =
        if (displayMode() == RingStyle.Energized) energized else classic

    fun fallback(classic: Float, energized: Float): Float = valueForSize(classic, energized)
}
