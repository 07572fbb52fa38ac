/*
 * Carries the resolved title text style: font, visibility, alignment, size, line height and
 * line-count limits.
 */
package app.peltedor.groups

import android.graphics.Typeface

internal data class TextSetting(
    val font: Typeface,
    val isVisible: Boolean,
    val alignment: Int,
    val size: Float,
    val lineHeight: Float,
    val lineCount: Int,
    val minLineCount: Int,
    val maxLineCount: Int,
)
