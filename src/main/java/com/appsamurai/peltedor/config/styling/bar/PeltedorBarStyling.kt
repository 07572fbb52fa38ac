/*
 * Holds the host's layout choices for the story-group bar, built once through the nested Builder.
 * Every field stays null until its setter is called, and null leaves the value to the library's
 * default.
 */
package com.appsamurai.peltedor.config.styling.bar

import com.appsamurai.peltedor.StoryGroupListOrientation

/**
 * The host's layout of the story-group bar; a value left unset takes the library's default.
 */
class PeltedorBarStyling private constructor(
    val orientation: StoryGroupListOrientation?,
    val section: Int?,
    val horizontalEdgePadding: Int?,
    val verticalEdgePadding: Int?,
    val horizontalPaddingBetweenItems: Int?,
    val verticalPaddingBetweenItems: Int?,
) {
    /**
     * Each setter takes a non-null value and returns the builder so calls chain, which means a
     * value, once set, cannot be cleared back to null.
     */
    class Builder {
        private var orientation: StoryGroupListOrientation? = null
        private var section: Int? = null
        private var horizontalEdgePadding: Int? = null
        private var verticalEdgePadding: Int? = null
        private var horizontalPaddingBetweenItems: Int? = null
        private var verticalPaddingBetweenItems: Int? = null

        fun setOrientation(orientation: StoryGroupListOrientation) = apply { this.orientation = orientation }
        fun setSection(section: Int) = apply { this.section = section }
        fun setHorizontalEdgePadding(padding: Int) = apply { horizontalEdgePadding = padding }
        fun setVerticalEdgePadding(padding: Int) = apply { verticalEdgePadding = padding }
        fun setHorizontalPaddingBetweenItems(padding: Int) = apply { horizontalPaddingBetweenItems = padding }
        fun setVerticalPaddingBetweenItems(padding: Int) = apply { verticalPaddingBetweenItems = padding }

        /**
         * Copies the current values into a new styling, so the builder can be reused and later
         * setter calls do not change a styling already built.
         */
        fun build() = PeltedorBarStyling(
            orientation, section, horizontalEdgePadding, verticalEdgePadding,
            horizontalPaddingBetweenItems, verticalPaddingBetweenItems,
        )
    }
}
