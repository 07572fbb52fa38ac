/*
 * Holds the bar's style values as nullable fields, so an absent value shows up as null. The
 * getters below the constructor hand some of these fields to the style suppliers under other
 * names, without changing their values. The companion has the shared deserializer and the
 * descriptor the type is read through.
 */
package app.peltedor.model

import android.graphics.Typeface
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupListOrientation
import font.STRFont
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import peltedor.deserializers.PeltedorTypeDeserializer

/**
 * The story-group bar's style from the feed's "style" object (PeltedorTypeDeserializer kind 2).
 * Every value the feed leaves out is null, and the bar falls back to its own defaults.
 */
internal data class GroupSettings(
    val defaultWidth: Float?,
    val defaultHeight: Float?,
    val pinnedWidth: Float?,
    val pinnedHeight: Float?,
    val section: Int?,
    val orientation: StoryGroupListOrientation?,
    val horizontalSpacingScale: Float?,
    val verticalSpacingScale: Float?,
    val barBackgroundColor: Int?,
    val topEdgeScale: Float?,
    val bottomEdgeScale: Float?,
    val startEdgeScale: Float?,
    val endEdgeScale: Float?,
    val energizedSettings: EnergizedSettings?,
    val iconWidth: Float?,
    val iconHeight: Float?,
    val iconBackgroundColor: Int?,
    val iconCornerRadius: Float?,
    val iconBorderFactor: Float?,
    val iconMarginFactor: Float?,
    val spacing: Float?,
    val titleVisible: Boolean?,
    val titleFont: STRFont,
    val titleSize: Float?,
    val titleLineCount: Int?,
    val titleAlignment: TextAlignment?,
    val iconBorderColorNotSeen: List<Int>?,
    val iconBorderColorSeen: List<Int>?,
    val titleNotSeenColor: Int?,
    val titleSeenColor: Int?,
    val pinIcon: PinIcon?,
    val pinBackgroundColor: Int?,
    val pinIconColor: Int?,
    val pinSizeFactor: Float?,
    val pinRadius: Float?,
    val pinPosition: Position?,
    val badgeSizeFactor: Float?,
    val badgePosition: Position?,
    val iconBorderAnimation: StoryGroupAnimation?,
    val progressBackgroundColor: Int?,
    val progressFillColor: Int?,
    val storyTitleVisible: Boolean?,
    val storyCoverVisible: Boolean?,
    val storyCloseVisible: Boolean?,
    val storyShareVisible: Boolean?,
) {
    /*
     * The names the bar's style suppliers read these values by.
     */
    val style: EnergizedSettings? get() = energizedSettings
    // Null only when the font gives no typeface; ValueFactory then falls back to Typeface.DEFAULT.
    val titleTypeface: Typeface? get() = titleFont.typeface
    // Returns badgePosition unchanged, so the title and the badge read the same feed value.
    val titlePosition: Position? get() = badgePosition
    // Returns pinRadius as it is, with no scaling.
    val titleSizeFactor: Float? get() = pinRadius
    // toInt cuts off the fraction toward zero, so a radius of 12.7 gives 12; null when pinRadius
    // is null.
    val pinSize: Int? get() = pinRadius?.toInt()
    // Returns defaultWidth unchanged, so a null width also leaves the factor null.
    val iconWidthFactor: Float? get() = defaultWidth

    // The class itself is not @Serializable, so decoding goes through these members.
    companion object {
        /**
         * A single instance with kind 2, created with the companion and shared by every read.
         */
        val serializer = PeltedorTypeDeserializer(2)

        /**
         * Names the type "GroupSettings" and declares it a primitive of string kind.
         */
        val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("GroupSettings", PrimitiveKind.STRING)
    }
}
