/*
 * Collects the host's look for the bar's group cells: icon size, corners, background and border,
 * pin and title colours, title text, and an optional factory that builds the cell view itself. The
 * nested Builder gathers values one by one, and build() copies them into the immutable styling,
 * where a null field means unset. Border colours are lists, one list for seen groups and one for
 * unseen.
 */
package com.appsamurai.peltedor.config.styling.group

import android.graphics.Typeface
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupSize

/**
 * The host's style of the bar's group cells; a value left unset takes the library's default.
 */
class PeltedorStoryGroupStyling private constructor(
    val size: StoryGroupSize?,
    val iconWidth: Int?,
    val iconHeight: Int?,
    val iconCornerRadius: Int?,
    val iconBackgroundColor: Int?,
    val iconBorderColorSeen: List<Int>?,
    val iconBorderColorNotSeen: List<Int>?,
    val iconBorderAnimation: StoryGroupAnimation?,
    val pinIconColor: Int?,
    val titleSeenColor: Int?,
    val titleNotSeenColor: Int?,
    val titleTypeface: Typeface?,
    val titleLineCount: Int?,
    /** The title's text size as (TypedValue unit, size). */
    val titleTextSize: Pair<Int, Int>?,
    val titleVisible: Boolean?,
    val groupViewFactory: StoryGroupViewFactory?,
) {
    /**
     * Every field starts as null. Only the typeface, line count and view factory setters accept
     * null, so those three alone can be reset after being set.
     */
    class Builder {
        private var size: StoryGroupSize? = null
        private var iconWidth: Int? = null
        private var iconHeight: Int? = null
        private var iconCornerRadius: Int? = null
        private var iconBackgroundColor: Int? = null
        private var iconBorderColorSeen: List<Int>? = null
        private var iconBorderColorNotSeen: List<Int>? = null
        private var iconBorderAnimation: StoryGroupAnimation? = null
        private var pinIconColor: Int? = null
        private var titleSeenColor: Int? = null
        private var titleNotSeenColor: Int? = null
        private var titleTypeface: Typeface? = null
        private var titleLineCount: Int? = null
        private var titleTextSize: Pair<Int, Int>? = null
        private var titleVisible: Boolean? = null
        private var groupViewFactory: StoryGroupViewFactory? = null

        fun setSize(size: StoryGroupSize) = apply { this.size = size }
        fun setIconWidth(width: Int) = apply { iconWidth = width }
        fun setIconHeight(height: Int) = apply { iconHeight = height }
        fun setIconCornerRadius(radius: Int) = apply { iconCornerRadius = radius }
        fun setIconBackgroundColor(color: Int) = apply { iconBackgroundColor = color }
        fun setIconBorderColorSeen(colors: List<Int>) = apply { iconBorderColorSeen = colors }
        fun setIconBorderColorNotSeen(colors: List<Int>) = apply { iconBorderColorNotSeen = colors }
        fun setIconBorderAnimation(animation: StoryGroupAnimation) = apply { iconBorderAnimation = animation }
        fun setPinIconColor(color: Int) = apply { pinIconColor = color }
        fun setTitleSeenColor(color: Int) = apply { titleSeenColor = color }
        fun setTitleNotSeenColor(color: Int) = apply { titleNotSeenColor = color }
        fun setTitleTypeface(typeface: Typeface?) = apply { titleTypeface = typeface }
        fun setTitleLineCount(lines: Int?) = apply { titleLineCount = lines }
        /**
         * The pair is given unit first: for example, TypedValue.COMPLEX_UNIT_SP with 14 asks for
         * 14sp.
         */
        fun setTitleTextSize(size: Pair<Int, Int>) = apply { titleTextSize = size }
        fun setTitleVisibility(visible: Boolean) = apply { titleVisible = visible }
        /**
         * Passing null removes a factory set earlier, leaving the library's own cell in use.
         */
        fun setCustomGroupViewFactory(factory: StoryGroupViewFactory?) = apply { groupViewFactory = factory }

        /**
         * Arguments must follow the constructor's order. Neighbours share types (the seen and
         * not-seen border lists, the seen and not-seen title colours), so swapping two of them
         * would still compile.
         */
        fun build() = PeltedorStoryGroupStyling(
            size, iconWidth, iconHeight, iconCornerRadius, iconBackgroundColor, iconBorderColorSeen,
            iconBorderColorNotSeen, iconBorderAnimation, pinIconColor, titleSeenColor, titleNotSeenColor,
            titleTypeface, titleLineCount, titleTextSize, titleVisible, groupViewFactory,
        )
    }
}

/**
 * Builds the host's own group cell in place of the library's.
 */
interface StoryGroupViewFactory {
    fun createView(): StoryGroupView
}
