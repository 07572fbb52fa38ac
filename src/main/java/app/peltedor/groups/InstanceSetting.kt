package app.peltedor.groups

/**
 * Full styling for one group instance. view is null when no scale was supplied.
 */
internal data class InstanceSetting(
    val view: ViewParams?,
    val type: RingStyle,
    val bar: BarSetting,
    val baseCover: BaseCoverSetting,
    val energized: EnergizedSetting
) {
    /** The size the bar's cells are made for. */
    val sizeSpec: ViewParams?
        get() = view

    /** The cover's settings, by the name the badge's text reads them. */
    val style: BaseCoverSetting
        get() = baseCover

    /** The cover's settings, by the name the Classic cell reads them. */
    val coverSetting: BaseCoverSetting
        get() = baseCover

    @JvmField
    val defaults = CellDefaults(CellDefaults.Badge(baseCover.text.isVisible))
}

/**
 * What a cell shows by default: whether the title under the icon shows.
 */
internal class CellDefaults(@JvmField val badge: Badge) {
    class Badge(@JvmField val visible: Boolean)
}
