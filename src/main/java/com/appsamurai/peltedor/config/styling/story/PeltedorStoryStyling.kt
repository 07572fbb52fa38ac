package com.appsamurai.peltedor.config.styling.story

import android.graphics.drawable.Drawable

/**
 * The host's style of the story viewer; a value left unset takes the library's default.
 */
class PeltedorStoryStyling private constructor(
    val shareButtonIcon: Drawable?,
) {
    class Builder {
        private var shareButtonIcon: Drawable? = null

        fun setShareButtonIcon(icon: Drawable?) = apply { shareButtonIcon = icon }

        fun build() = PeltedorStoryStyling(shareButtonIcon)
    }
}
