package peltedor.deserializers

import app.peltedor.model.ColorWrapper

/**
 * Fixed colours that layers fall back to when the feed gives none.
 */
enum class ColorPreset(val argb: Int) {
    COLOR_189FFF(0xFF189FFF.toInt()),
    COLOR_212121(0xFF212121.toInt()),
    COLOR_424242(0xFF424242.toInt()),
    COLOR_E0E0E0(0xFFE0E0E0.toInt()),
    COLOR_51C41A(0xFF51C41A.toInt()),
    COLOR_FFB8B9(0xFFFFB8B9.toInt()),
    COLOR_CCFFFFFF(0xCCFFFFFF.toInt()),
    COLOR_CC000000(0xCC000000.toInt());

    fun toColorWrapper(): ColorWrapper = ColorWrapper(argb)

    fun toColor(): ColorWrapper = toColorWrapper()
}
