/*
 * Holds the energized layout values: thumbnail size and corner radius, cover placement and
 * visibility, and content inset.
 */
package app.peltedor.groups

import app.peltedor.model.VerticalPosition

internal data class EnergizedSetting(
    val thumbnailWidth: Int,
    val thumbnailHeight: Int,
    val thumbnailRadius: Int,
    val coverPosition: VerticalPosition,
    val coverVisible: Boolean,
    val contentInset: Int
)
