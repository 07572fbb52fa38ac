package app.peltedor.groups

/**
 * Passed on as scale. When it is null, SettingsLazy picks RingStyle.None.
 */
internal data class ViewParams(val size: FloatSize, val ratio: Float)
