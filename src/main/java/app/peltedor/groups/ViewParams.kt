package app.peltedor.groups

/**
 * Passed on as scale. When it is null, SettingsLazy picks RingStyle.None.
 */
data class ViewParams(val size: FloatSize, val ratio: Float) {
    /** Whether the width (height) follows the content: the size gave it as zero. */
    var autoWidth = false
    var autoHeight = false
}
