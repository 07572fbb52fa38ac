/*
 * Gathers the group style sources into one InstanceSetting snapshot. Each step builds a separate
 * style helper from the same config, settings and scale, then reads its resolved values. It packs
 * those values into plain setting objects for the bar layout, the cover and the energized layout,
 * alongside the ring style. Cells can then read this snapshot instead of querying the style
 * helpers again.
 */
package app.peltedor.groups

import app.peltedor.model.GroupSettings
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import app.peltedor.model.PinIcon
import app.peltedor.model.Position
import app.peltedor.style.BaseGroupStyle
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupListOrientation
import peltedor.core.SingletonFactory

import com.appsamurai.peltedor.config.PeltedorConfig

internal class InstanceSettingsFactory(
    config: PeltedorConfig,
    settings: GroupSettings?,
    scale: ViewParams?
) : BaseGroupStyle(config, settings, scale) {
    /**
     * Gives the same result as createInstanceSetting; each call builds fresh helpers and a new
     * snapshot.
     */
    fun build() = createInstanceSetting()

    fun createInstanceSetting(): InstanceSetting {
        val type = displayMode()
        val listStyle = GroupListStyle(config, settings, scale)
        // The list style's values arrive untyped, and each cast throws ClassCastException if a
        // value has another type.
        val barSetting = BarSetting(
            listStyle.orientation.value as StoryGroupListOrientation,
            listStyle.sections.value as Int,
            listStyle.horizontalItemPadding.value as Int,
            listStyle.verticalItemPadding.value as Int,
            listStyle.backgroundColor.value as Int,
            listStyle.marginTop.value as Int,
            listStyle.marginBottom.value as Int,
            listStyle.marginStart.value as Int,
            listStyle.marginEnd.value as Int
        )
        // The cover's title style comes from TitleStyleProvider, and reading each of its lazy
        // values while building the TextSetting resolves them all here.
        val coverStyle = StoryGroupCoverSettings(config, settings, scale)
        // Arguments are positional, so their order must match BaseCoverSetting's constructor
        // exactly. The pin background falls back to white when settings or its color are null. The
        // badge offset keeps only a vertical shift, with x fixed at zero.
        val baseCover = BaseCoverSetting(
            coverStyle.size,
            coverStyle.iconSize.first,
            coverStyle.iconSize.second,
            coverStyle.cornerRadius as Int,
            coverStyle.borderWidth as Int,
            coverStyle.borderSpace as Int,
            (SettingSupplier(settings, 0).invoke() as Number).toInt(),
            coverStyle.backgroundColor as Int,
            null,
            coverStyle.textSeenColor as Int,
            coverStyle.textUnseenColor as Int,
            coverStyle.borderSeenColors as List<Int>,
            coverStyle.borderUnseenColors as List<Int>,
            coverStyle.borderAnimation as StoryGroupAnimation,
            coverStyle.pinIcon as PinIcon,
            settings?.pinBackgroundColor ?: Color.WHITE,
            coverStyle.pinColor as Int,
            SingletonFactory.ORIGIN_POINT() as PointF,
            coverStyle.pinSize as Int,
            coverStyle.pinRadius as Int,
            coverStyle.pinPosition as Position,
            coverStyle.badgeTextSize as Float,
            coverStyle.badgeFont as Typeface,
            coverStyle.badgePosition as Position,
            PointF(0f, (coverStyle.badgeOffsetY as Number).toFloat()),
            TitleStyleProvider(config, settings, scale).let { titleStyle ->
                TextSetting(
                    font = titleStyle.textFont.value,
                    isVisible = titleStyle.textVisible.value,
                    alignment = titleStyle.textAlignment.value,
                    size = titleStyle.textSize.value,
                    lineHeight = titleStyle.lineHeight.value,
                    lineCount = titleStyle.lineCount.value,
                    minLineCount = titleStyle.minLineCount.value,
                    maxLineCount = titleStyle.maxLineCount.value
                )
            }
        )
        val energizedStyle = EnergizedSettingsBuilder(config, settings, scale)
        // Named arguments keep each energized value paired with its field regardless of order.
        val energized = EnergizedSetting(
            thumbnailWidth = energizedStyle.thumbnailWidth.value,
            thumbnailHeight = energizedStyle.thumbnailHeight.value,
            thumbnailRadius = energizedStyle.thumbnailRadius.value,
            coverPosition = energizedStyle.coverPosition.value,
            coverVisible = energizedStyle.coverVisible.value,
            contentInset = energizedStyle.contentInset.value
        )
        // view is the scale passed in and may be null; type comes from the displayMode() call at
        // the start.
        return InstanceSetting(
            view = this.scale,
            type = type,
            bar = barSetting,
            baseCover = baseCover,
            energized = energized
        )
    }
}
