package app.peltedor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group's own style from its "style" object: ring colours, border colour, badge and the icon's
 * focal point.
 */
@Serializable
internal data class StoryGroupItemStyle(
    val colors: List<ColorWrapper>? = null,
    @SerialName("border_color")
    val borderColor: ColorWrapper? = null,
    val badge: StoryGroupItemBadge? = null,
    @SerialName("focal_data")
    val focalData: FocalData? = null,
) {
    /** The icon's focal point, by the name the bar's icon views use. */
    val iconStyle: FocalData? get() = focalData
}

@Serializable
internal data class StoryGroupItemBadge(
    val text: String? = null,
    @SerialName("text_color")
    val textColor: ColorWrapper? = null,
    @SerialName("background_color")
    val backgroundColor: ColorWrapper? = null,
    @SerialName("corner_radius")
    val cornerRadius: Float? = null,
    @SerialName("font_family")
    val fontFamily: String? = null,
)
