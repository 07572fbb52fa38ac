package app.peltedor.groups

import com.appsamurai.peltedor.config.PeltedorConfig
import peltedor.core.SingletonFactory
import factory.LazyFactory
import app.peltedor.model.GroupSettings
import app.peltedor.style.BaseGroupStyle

internal class StoryGroupCoverSettings(
    config: PeltedorConfig,
    groupSettings: GroupSettings?,
    viewParams: ViewParams?
) : BaseGroupStyle(config, groupSettings, viewParams) {
    /**
     * Each value is built on first access and then cached. That makes passing `this` during
     * construction workable, but later config changes are not seen. The trailing Int picks a
     * branch only within that initializer class, so the same number means different things in
     * different classes.
     */
    private val iconSizeValue by lazy(
        CoverSizeInitializer(
            config = config,
            scale = viewParams,
            sizeOverride = groupSettings,
            kind = 1,
            settings = this
        )
    )
    /**
     * Reading this also computes the icon size, because the radius is capped at half of its
     * shorter side. The result is typed Any and holds the kind 0 Int.
     */
    val cornerRadius by lazy(
        CoverSizeInitializer(
            this@StoryGroupCoverSettings,
            config,
            viewParams,
            groupSettings,
            0
        )
    )
    val titleMargin by lazy(
        GroupDimensionSupplier(
            viewParams,
            groupSettings,
            this
        )
    )
    val textColor by lazy(
        GroupDimensionSupplier(
            this,
            viewParams,
            groupSettings,
            1
        )
    )
    val badgeFont by lazy(
        GroupDimensionSupplier(
            this,
            viewParams,
            groupSettings,
            5
        )
    )
    val pinSettings by lazy(
        GroupStyleSupplier(
            groupSettings,
            config,
            this
        )
    )
    private val iconSizeHolder by lazy(
        LazyFactory(
            config,
            19
        )
    )
    val borderSettings by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            6
        )
    )
    val pinBackground by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            7
        )
    )
    val pinSize by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            3
        )
    )
    val pinColor by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            4
        )
    )
    val pinOffset by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            2
        )
    )
    val badgePosition by lazy(
        GroupAlignmentSupplier(
            this,
            groupSettings,
            2
        )
    )
    val badgeSize by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            5
        )
    )
    val badgeOffset by lazy(
        GroupAlignmentSupplier(
            this,
            groupSettings,
            1
        )
    )
    val badgeColor by lazy(
        GroupAlignmentSupplier(
            this,
            groupSettings,
            3
        )
    )
    val textSize by lazy(
        LazyFactory(
            this,
            18
        )
    )
    val textPosition by lazy(
        GroupDimensionSupplier(
            this,
            viewParams,
            groupSettings,
            3
        )
    )
    val textPadding by lazy(
        GroupDimensionSupplier(
            this,
            viewParams,
            groupSettings,
            4
        )
    )
    val animation by lazy(
        GroupDimensionSupplier(
            this,
            viewParams,
            groupSettings,
            0
        )
    )
    val seenColors by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            1
        )
    )
    val unseenColors by lazy(
        GroupAlignmentSupplier(
            this,
            groupSettings,
            0
        )
    )
    val defaultSettings by lazy(
        SingletonFactory.DEFAULT_SETTINGS
    )

    /**
     * Holds the kind 1 result of CoverSizeInitializer, where first is width and second is height.
     */
    fun getIconSize(): Pair<Int, Int> = iconSizeValue as Pair<Int, Int>

    val iconSize: Pair<Int, Int>
        @JvmName("iconSizePair") get() = getIconSize()
}
