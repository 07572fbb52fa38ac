/*
 * Computes the cover icon's corner radius or its size as a deferred initializer for
 * StoryGroupCoverSettings, chosen by kind: 0 gives the radius, and any other value gives a
 * width-height Pair. When view params are present, both branches scale design values; otherwise
 * they fall back to defaults based on the group size.
 */
package app.peltedor.groups

import com.appsamurai.peltedor.StoryGroupSize
import com.appsamurai.peltedor.config.PeltedorConfig
import kotlin.jvm.internal.Lambda
import app.peltedor.model.GroupSettings
import util.dpToPx

internal class CoverSizeInitializer(
    private val settings: StoryGroupCoverSettings,
    private val config: PeltedorConfig,
    private val scale: ViewParams?,
    private val sizeOverride: GroupSettings?,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Without view params, Custom size uses the configured radius or 40dp, and other sizes
            // use half the icon width.
            val integerValue = when (settings.groupSize()) {
                StoryGroupSize.Custom -> config.group.iconCornerRadius ?: 40.0f.dpToPx()
                else -> (settings.getIconSize().first.toFloat() * 0.5f).toInt()
            }
            // The result is capped at half the smaller icon side, so an 80x60 icon never gets a
            // radius above 30. Reading getIconSize here forces the size lazy to resolve first.
            val corner = scale
            (
                minOf(
                    corner?.let { vp ->
                        (
                            (sizeOverride?.iconCornerRadius ?: settings.valueForSize(23.5f, 22.5f)) * vp.ratio
                        ).toInt()
                    } ?: integerValue,
                    minOf(
                        (settings.getIconSize().first.toFloat() * 0.5f).toInt(),
                        (settings.getIconSize().second.toFloat() * 0.5f).toInt()
                    )
                )
            )
        }
        else -> {
            // Sizes are picked by the enum's ordinal; ordinal 2 reads the configured icon size
            val (defaultHeight, defaultWidth) = when (settings.groupSize().ordinal) {
                // This pair is built height first and is reordered to width first in the final
                // Pair.
                2 -> (config.group.iconHeight ?: 80.0f.dpToPx()) to (config.group.iconWidth ?: 80.0f.dpToPx())
                0 -> 60.0f.dpToPx() to 60.0f.dpToPx()
                else -> 80.0f.dpToPx() to 80.0f.dpToPx()
            }
            val vp = scale
            vp?.let { p ->
                val w = sizeOverride?.iconWidth ?: settings.valueForSize(47.0f, 45.0f)
                val h = sizeOverride?.iconHeight ?: settings.valueForSize(47.0f, 45.0f)
                // With view params, the group override or the 47/45 value from valueForSize is
                // multiplied by the ratio and truncated, so 47 at ratio 1.5 gives 70.
                Pair((w * p.ratio).toInt(), (h * p.ratio).toInt())
            } ?: Pair(defaultWidth, defaultHeight)
        }
    }
}
