/*
 * Models a swipe action layer registered for polymorphic decoding under an explicit serial name,
 * with only button_text required. It converts to a SwipeAction StoryComponent keyed by the item's
 * layerId, and contrastingColor chooses black or white to go with the icon color. Equality and
 * hashing cover all seven properties and treat a missing borderColor as null rather than a default
 * color.
 */
package app.peltedor.model

import android.graphics.Color
import util.withAlpha
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import contrast.ContrastUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name, not the Kotlin class name, is the type value matched when a polymorphic layer
 * is decoded, so renaming the class keeps existing data readable.
 */
@Serializable
@SerialName("com.appsamurai.peltedor.data.PeltedorSwipeActionLayer")
internal class SwipeActionLayer(
    @SerialName("button_text")
    val buttonText: String,
    @SerialName("text_color")
    val textColor: ColorWrapper = ColorWrapper(-1),
    @SerialName("icon_color")
    val iconColor: ColorWrapper = ColorWrapper(-1),
    @SerialName("border_color")
    val borderColor: ColorWrapper? = null,
    @SerialName("outlink")
    val actionUrl: String? = null,
    @SerialName("is_bold")
    val isBold: Boolean = false,
    @SerialName("is_italic")
    val isItalic: Boolean = false
) : PeltedorLayer() {

    override fun toComponent(item: PeltedorLayerItem): StoryComponent =
        StoryComponent(
            item.layerId,
            StoryComponentType.SwipeAction
        )

    // Black or white, whichever contrasts more with the opaque icon color.
    fun contrastingColor(): Int =
        if (ContrastUtils.getContrastRatio(Color.BLACK, iconColor.color.withAlpha(1f)) > ContrastUtils.getContrastRatio(Color.WHITE, iconColor.color.withAlpha(1f))) {
            // Black wins only when its ratio is strictly higher; equal ratios fall through to
            // white.
            Color.BLACK
        } else Color.WHITE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwipeActionLayer) return false

        if (buttonText != other.buttonText) return false
        if (textColor != other.textColor) return false
        if (iconColor != other.iconColor) return false
        if (borderColor != other.borderColor) return false
        if (actionUrl != other.actionUrl) return false
        if (isBold != other.isBold) return false
        if (isItalic != other.isItalic) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals with a factor of 31, adding 0 for a null
     * borderColor or actionUrl.
     */
    override fun hashCode(): Int {
        var result = buttonText.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (actionUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isBold) 1 else 0)
        result = 31 * result + (if (isItalic) 1 else 0)
        return result
    }

    /**
     * Prints a label matching the end of the serial name rather than the class name.
     */
    override fun toString(): String =
        "PeltedorSwipeActionLayer(buttonText=$buttonText, textColor=$textColor, iconColor=$iconColor, " +
                "borderColor=$borderColor, actionUrl=$actionUrl, isBold=$isBold, isItalic=$isItalic)"
}
