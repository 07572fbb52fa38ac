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
     * Forces every lazy style value now and copies the results into plain settings objects.
     */
    fun build() = createInstanceSetting()

    fun createInstanceSetting(): InstanceSetting {
        val type = displayMode()
        // Every style helper gets the same config, settings and scale, so all sections are sized
        // from one source.
        val listStyle = GroupListStyle(config, settings, scale)
        // Each slot takes the lazy that computes its value; the lazies' names don't say what they
        // hold (GroupListStyle and StoryGroupCoverSettings name them after other values).
        val barSetting = BarSetting(
            listStyle.iconSize.value as StoryGroupListOrientation,
            listStyle.iconMargin.value as Int,
            listStyle.iconBackgroundColor.value as Int,
            listStyle.pinIconColor.value as Int,
            listStyle.iconBorderWidth.value as Int,
            listStyle.titleTypeface.value as Int,
            listStyle.iconBorderColorNotSeen.value as Int,
            listStyle.iconBorderAnimation.value as Int,
            listStyle.iconBorderColorSeen.value as Int
        )
        val coverStyle = StoryGroupCoverSettings(config, settings, scale)
        val baseCover = BaseCoverSetting(
            coverStyle.size,
            coverStyle.iconSize.first,
            coverStyle.iconSize.second,
            coverStyle.cornerRadius as Int,
            coverStyle.titleMargin as Int,
            coverStyle.textColor as Int,
            (SettingSupplier(settings, 0).invoke() as Number).toInt(),
            coverStyle.pinSettings as Int,
            null,
            coverStyle.borderSettings as Int,
            coverStyle.pinBackground as Int,
            coverStyle.pinSize as List<Int>,
            coverStyle.pinColor as List<Int>,
            coverStyle.pinOffset as StoryGroupAnimation,
            coverStyle.badgePosition as PinIcon,
            settings?.pinBackgroundColor ?: Color.WHITE,
            coverStyle.badgeSize as Int,
            SingletonFactory.ORIGIN_POINT() as PointF,
            coverStyle.textPadding as Int,
            coverStyle.textPosition as Int,
            coverStyle.badgeColor as Position,
            coverStyle.animation as Float,
            coverStyle.seenColors as Typeface,
            coverStyle.unseenColors as Position,
            PointF(0f, (coverStyle.badgeFont as Number).toFloat()),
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
        // Built after the cover values, but it reads the same inputs, so the order between
        // sections does not matter.
        val energizedStyle = EnergizedSettingsBuilder(config, settings, scale)
        val energized = EnergizedSetting(
            thumbnailWidth = energizedStyle.thumbnailWidth.value,
            thumbnailHeight = energizedStyle.thumbnailHeight.value,
            thumbnailRadius = energizedStyle.thumbnailRadius.value,
            coverPosition = energizedStyle.coverPosition.value,
            coverVisible = energizedStyle.coverVisible.value,
            contentInset = energizedStyle.contentInset.value
        )
        // view is the scale given to this factory and stays null when none was supplied.
        return InstanceSetting(
            view = this.scale,
            type = type,
            bar = barSetting,
            baseCover = baseCover,
            energized = energized
        )
    }
}
