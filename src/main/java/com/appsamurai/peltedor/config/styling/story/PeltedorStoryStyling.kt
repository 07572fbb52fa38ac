package com.appsamurai.peltedor.config.styling.story

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * The host's style of the story viewer; a value left unset takes the library's default.
 */
class PeltedorStoryStyling private constructor(
    val shareButtonIcon: Drawable?,
    val interactiveTypeface: Typeface?,
) {
    class Builder {
        private var shareButtonIcon: Drawable? = null
        private var interactiveTypeface: Typeface? = null

        fun setShareButtonIcon(icon: Drawable?) = apply { shareButtonIcon = icon }

        fun setInteractiveTypeface(typeface: Typeface?) = apply { interactiveTypeface = typeface }

        fun build() = PeltedorStoryStyling(shareButtonIcon, interactiveTypeface)
    }
}
