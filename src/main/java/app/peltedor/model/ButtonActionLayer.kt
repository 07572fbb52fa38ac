/*
 * Models a button layer decoded from JSON, where only button_text is required and the text, color,
 * border, link and style fields fall back to their declared defaults when absent. When a story is
 * built, toComponent turns the layer into a ButtonAction StoryComponent keyed by the owning item's
 * layerId. Equality and hashing both cover all eleven constructor properties, so two layers
 * decoded from identical data compare equal.
 */
package app.peltedor.model

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import peltedor.deserializers.ColorPreset

@Serializable
internal class ButtonActionLayer(
    @SerialName("button_text")
    val buttonText: String,
    @SerialName("text_alignment")
    val textAlignment: Int = 1,
    @SerialName("text_color")
    val textColor: ColorWrapper = ColorWrapper(-1),
    @SerialName("text_size")
    val textSize: Int = 0,
    @SerialName("background_color")
    val backgroundColor: ColorWrapper = ColorPreset.COLOR_189FFF.toColorWrapper(),
    @SerialName("border_color")
    val borderColor: ColorWrapper = ColorWrapper(0),
    @SerialName("border_thickness")
    val borderThickness: Int = 0,
    @SerialName("border_radius")
    val borderRadius: Int = 0,
    @SerialName("outlink")
    val actionUrl: String? = null,
    @SerialName("is_bold")
    val isBold: Boolean = false,
    @SerialName("is_italic")
    val isItalic: Boolean = false
) : PeltedorLayer() {

    /**
     * Only the item's layerId goes into the component, and none of this layer's styling or
     * actionUrl is passed along. Unlike the base class default, the result is never null.
     */
    override fun toComponent(item: PeltedorLayerItem): StoryComponent =
        StoryComponent(
            item.layerId,
            StoryComponentType.ButtonAction
        )

    /**
     * Compares fields one by one and returns false at the first difference; the ColorWrapper
     * fields rely on that type's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonActionLayer) return false

        if (buttonText != other.buttonText) return false
        if (textAlignment != other.textAlignment) return false
        if (textColor != other.textColor) return false
        if (textSize != other.textSize) return false
        if (backgroundColor != other.backgroundColor) return false
        if (borderColor != other.borderColor) return false
        if (borderThickness != other.borderThickness) return false
        if (borderRadius != other.borderRadius) return false
        if (actionUrl != other.actionUrl) return false
        if (isBold != other.isBold) return false
        if (isItalic != other.isItalic) return false

        return true
    }

    /**
     * Folds each field into a running value multiplied by 31, in the same order as equals. A null
     * actionUrl adds 0 and booleans add 1 or 0, so equal layers always hash alike.
     */
    override fun hashCode(): Int {
        var result = buttonText.hashCode()
        result = 31 * result + textAlignment
        result = 31 * result + textColor.hashCode()
        result = 31 * result + textSize
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + borderThickness
        result = 31 * result + borderRadius
        result = 31 * result + (actionUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isBold) 1 else 0)
        result = 31 * result + (if (isItalic) 1 else 0)
        return result
    }

    /**
     * Prints the label PeltedorButtonActionLayer rather than the class name.
     */
    override fun toString(): String =
        "PeltedorButtonActionLayer(buttonText=$buttonText, textAlignment=$textAlignment, textColor=$textColor, " +
                "textSize=$textSize, backgroundColor=$backgroundColor, borderColor=$borderColor, " +
                "borderThickness=$borderThickness, borderRadius=$borderRadius, actionUrl=$actionUrl, " +
                "isBold=$isBold, isItalic=$isItalic)"
}
