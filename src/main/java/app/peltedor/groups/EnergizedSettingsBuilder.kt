package app.peltedor.groups

import app.peltedor.model.GroupSettings
import app.peltedor.model.VerticalPosition
import app.peltedor.style.BaseGroupStyle
import com.appsamurai.peltedor.config.PeltedorConfig
import util.dpToPx

/**
 * The Energized cell's thumbnail: its size and corner radius (the feed's, scaled), where the
 * title sits on it, and the thumbnail's inset inside the cell.
 */
internal class EnergizedSettingsBuilder(config: PeltedorConfig, settings: GroupSettings?, scale: ViewParams?) :
    BaseGroupStyle(config, settings, scale) {
    private val ratio = scale?.ratio ?: 1f
    private val energized = settings?.energizedSettings

    val thumbnailWidth = lazy { ((energized?.thumbnailWidth ?: 60f) * ratio).toInt() }
    val thumbnailHeight = lazy { ((energized?.thumbnailHeight ?: 90f) * ratio).toInt() }
    val thumbnailRadius = lazy { ((energized?.thumbnailRadius ?: 8f) * ratio).toInt() }
    val coverPosition = lazy { SettingSupplier(settings, 1).invoke() as VerticalPosition }
    val coverVisible = lazy { SettingSupplier(settings, 2).invoke() as Boolean }
    val contentInset = lazy { scale?.let { (2f * it.ratio).toInt() } ?: dpToPx(2f) }
}
