/*
 * Resolves every story group cover style value from the global config, the optional per-group
 * settings and the optional view params, building each value only on first read through Kotlin's
 * lazy delegate. Each property hands a small supplier object these inputs plus an integer kind
 * that selects which value it computes. Adding a property therefore means pairing a supplier class
 * with a kind it handles. The suppliers receive this during construction, but none runs until its
 * property is first read, and nothing in the class reads a property while it is being constructed.
 */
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
     * Kind 1 of CoverSizeInitializer yields the width-height pair. The default synchronized mode
     * of lazy computes it only once, even across threads.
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
     * Kind 0 calls getIconSize, so the first read of cornerRadius also resolves iconSizeValue.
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
    /**
     * Unlike the other dimension suppliers, this one is built without an explicit kind argument.
     */
    val borderWidth by lazy(
        GroupDimensionSupplier(
            viewParams,
            groupSettings,
            this
        )
    )
    val borderSpace by lazy(
        GroupDimensionSupplier(
            this,
            viewParams,
            groupSettings,
            1
        )
    )
    val badgeOffsetY by lazy(
        GroupDimensionSupplier(
            this,
            viewParams,
            groupSettings,
            5
        )
    )
    val backgroundColor by lazy(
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
    val textSeenColor by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            6
        )
    )
    val textUnseenColor by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            7
        )
    )
    val borderSeenColors by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            3
        )
    )
    val borderUnseenColors by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            4
        )
    )
    val borderAnimation by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            2
        )
    )
    /**
     * Pin icon, size and position come from the alignment supplier, which is given no config.
     */
    val pinIcon by lazy(
        GroupAlignmentSupplier(
            this,
            groupSettings,
            2
        )
    )
    val pinColor by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            5
        )
    )
    val groupPinSize by lazy(
        GroupAlignmentSupplier(
            this,
            groupSettings,
            1
        )
    )
    val pinPosition by lazy(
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
    val pinRadius by lazy(
        GroupDimensionSupplier(
            this,
            viewParams,
            groupSettings,
            3
        )
    )
    val pinSize by lazy(
        GroupDimensionSupplier(
            this,
            viewParams,
            groupSettings,
            4
        )
    )
    val badgeTextSize by lazy(
        GroupDimensionSupplier(
            this,
            viewParams,
            groupSettings,
            0
        )
    )
    val badgeFont by lazy(
        GroupStyleSupplier(
            config,
            this,
            groupSettings,
            1
        )
    )
    val badgePosition by lazy(
        GroupAlignmentSupplier(
            this,
            groupSettings,
            0
        )
    )
    val defaultSettings by lazy(
        SingletonFactory.VALUE_SLOT
    )

    /**
     * This is an unchecked cast because the initializer returns Any. Kind 1, the size branch,
     * always produces a Pair of Ints.
     */
    fun getIconSize(): Pair<Int, Int> = iconSizeValue as Pair<Int, Int>

    val iconSize: Pair<Int, Int>
        /**
         * JvmName is needed because the property's default getter would be named getIconSize and
         * would clash with the function above on the JVM.
         */
        @JvmName("iconSizePair") get() = getIconSize()
}
