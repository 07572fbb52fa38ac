package app.peltedor.groups

import app.peltedor.model.GroupSettings
import app.peltedor.style.BaseGroupStyle

import com.appsamurai.peltedor.config.PeltedorConfig

internal class InstanceSettingsFactory(
    config: PeltedorConfig,
    settings: GroupSettings?,
    scale: ViewParams?
) : BaseGroupStyle(config, settings, scale) {
    /**
     * Forces every lazy style value now and copies the results into plain settings objects.
     */
    fun createInstanceSetting(): InstanceSetting {
        val type = displayMode()
        // Every style helper gets the same config, settings and scale, so all sections are sized
        // from one source.
        val listStyle = GroupListStyle(config, settings, scale)
        val barSetting = BarSetting(
            listStyle.orientation.value,
            listStyle.iconSize.value,
            listStyle.iconMargin.value,
            listStyle.iconBackgroundColor.value,
            listStyle.pinIconColor.value,
            listStyle.iconBorderWidth.value,
            listStyle.iconBorderColorNotSeen.value,
            listStyle.iconBorderColorSeen.value,
            listStyle.iconBorderAnimation.value
        )
        val coverStyle = StoryGroupCoverSettings(config, settings, scale)
        // Arguments are positional, so their order must match the BaseCoverSetting constructor.
        // Swapping two of the same type would still compile. iconSize is a pair split into its two
        // parts.
        val baseCover = BaseCoverSetting(
            coverStyle.size,
            coverStyle.iconSize.first,
            coverStyle.iconSize.second,
            coverStyle.cornerRadius.value,
            coverStyle.titleMargin.value,
            coverStyle.textColor.value,
            coverStyle.textPadding.value,
            coverStyle.backgroundColor.value,
            coverStyle.badgeText.value,
            coverStyle.pinSize.value,
            coverStyle.pinColor.value,
            coverStyle.seenColors.value,
            coverStyle.unseenColors.value,
            coverStyle.animation.value,
            coverStyle.pinIcon.value,
            coverStyle.badgeSize.value,
            coverStyle.badgeColor.value,
            coverStyle.pinOffset.value,
            coverStyle.pinBackground.value,
            coverStyle.pinIconSize.value,
            coverStyle.pinPosition.value,
            coverStyle.textSize.value,
            coverStyle.badgeFont.value,
            coverStyle.badgePosition.value,
            coverStyle.badgeOffset.value,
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
