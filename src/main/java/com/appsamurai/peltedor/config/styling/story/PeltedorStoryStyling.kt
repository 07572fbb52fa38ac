/*
 * Holds the host's look for the story viewer. It covers the share and close icons, the header
 * icon's border and the title, the interactive parts' typeface, the progress bar's colours, and
 * whether the title, header icon and close button show. A nested Builder fills it, and build()
 * copies the values into the immutable styling, where null means unset.
 */
package com.appsamurai.peltedor.config.styling.story

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * The host's style of the story viewer; a value left unset takes the library's default.
 */
class PeltedorStoryStyling private constructor(
    val shareButtonIcon: Drawable?,
    val interactiveTypeface: Typeface?,
    val headerIconBorderColor: List<Int>?,
    val titleColor: Int?,
    val titleTypeface: Typeface?,
    val progressBarColor: List<Int>?,
    val isTitleVisible: Boolean?,
    val isHeaderIconVisible: Boolean?,
    val isCloseButtonVisible: Boolean?,
    val closeButtonIcon: Drawable?,
) {
    /**
     * Icons and typefaces accept null and so can be cleared again. Colours and visibilities, once
     * set, can only be changed.
     */
    class Builder {
        private var shareButtonIcon: Drawable? = null
        private var interactiveTypeface: Typeface? = null
        private var headerIconBorderColor: List<Int>? = null
        private var titleColor: Int? = null
        private var titleTypeface: Typeface? = null
        private var progressBarColor: List<Int>? = null
        /**
         * The builder's titleVisible, headerIconVisible and closeButtonVisible become the
         * styling's isTitleVisible, isHeaderIconVisible and isCloseButtonVisible.
         */
        private var titleVisible: Boolean? = null
        private var headerIconVisible: Boolean? = null
        private var closeButtonVisible: Boolean? = null
        private var closeButtonIcon: Drawable? = null

        fun setShareButtonIcon(icon: Drawable?) = apply { shareButtonIcon = icon }

        fun setInteractiveTypeface(typeface: Typeface?) = apply { interactiveTypeface = typeface }

        fun setHeaderIconBorderColor(colors: List<Int>) = apply { headerIconBorderColor = colors }
        fun setTitleColor(color: Int) = apply { titleColor = color }
        fun setTitleTypeface(typeface: Typeface?) = apply { titleTypeface = typeface }
        fun setProgressBarColor(colors: List<Int>) = apply { progressBarColor = colors }
        fun setTitleVisibility(visible: Boolean) = apply { titleVisible = visible }
        fun setHeaderIconVisibility(visible: Boolean) = apply { headerIconVisible = visible }
        fun setCloseButtonVisibility(visible: Boolean) = apply { closeButtonVisible = visible }
        fun setCloseButtonIcon(icon: Drawable?) = apply { closeButtonIcon = icon }

        /**
         * Order matters: the three visibility flags are all Boolean? and sit side by side, so
         * swapping them would still compile.
         */
        fun build() = PeltedorStoryStyling(
            shareButtonIcon, interactiveTypeface, headerIconBorderColor, titleColor, titleTypeface, progressBarColor,
            titleVisible, headerIconVisible, closeButtonVisible, closeButtonIcon,
        )
    }
}
