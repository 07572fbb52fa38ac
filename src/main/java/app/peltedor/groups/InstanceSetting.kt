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
)
