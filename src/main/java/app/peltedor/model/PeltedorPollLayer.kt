package app.peltedor.model

import android.graphics.Color
import kotlinx.serialization.SerializationException
import peltedor.deserializers.ColorPreset

/**
 * A two-option poll layer. PeltedorPollLayerSerializer builds it from the elements it read: bit n
 * of [seen] is set when element n was in the input, and an absent optional element takes its
 * default here. Elements 0 to 5 are required.
 */
internal class PeltedorPollLayer(
    seen: Int,
    val lOVoteCount: Int,
    val rOVoteCount: Int,
    lOText: String?,
    rOText: String?,
    pText: String?,
    val oH: Float,
    theme: String?,
    scale: Int,
    hasTitle: Boolean,
    primaryColor: ColorWrapper?,
    secondaryColor: ColorWrapper?,
    borderColor: ColorWrapper?,
    middleColor: ColorWrapper?,
    textColor: ColorWrapper?,
    textShadowColor: ColorWrapper?,
    lOTextColor: ColorWrapper?,
    rOTextColor: ColorWrapper?,
    oPercentageColor: ColorWrapper?,
    oButtonColor: ColorWrapper?,
    isBold: Boolean,
    isItalic: Boolean,
    pOptionIsBold: Boolean,
    pOptionIsItalic: Boolean,
    isResult: Boolean,
    customPayload: String?,
    defaultPrimaryColor: ColorWrapper?,
    defaultSecondaryColor: ColorWrapper?,
) : PeltedorLayer() {
    init {
        if (seen and 0x3F != 0x3F) {
            throw SerializationException("PeltedorPollLayer needs l_o_vote_count, r_o_vote_count, l_o_text, r_o_text, p_text and o_h")
        }
    }

    private fun has(bit: Int, mask: Int) = mask and (1 shl bit) != 0

    val lOText: String = lOText ?: ""
    val rOText: String = rOText ?: ""
    val pText: String = pText ?: ""
    val theme: String? = if (has(6, seen)) theme else null
    val scale: Int = if (has(7, seen)) scale else 2
    val hasTitle: Boolean = if (has(8, seen)) hasTitle else true
    val primaryColor: ColorWrapper? = if (has(9, seen)) primaryColor else null
    val secondaryColor: ColorWrapper? = if (has(10, seen)) secondaryColor else null
    val borderColor: ColorWrapper? = if (has(11, seen)) borderColor else null
    val middleColor: ColorWrapper? = if (has(12, seen)) middleColor else null
    val textColor: ColorWrapper? = if (has(13, seen)) textColor else null
    val textShadowColor: ColorWrapper? = if (has(14, seen)) textShadowColor else null
    val lOTextColor: ColorWrapper? = if (has(15, seen)) lOTextColor else null
    val rOTextColor: ColorWrapper? = if (has(16, seen)) rOTextColor else null
    val oPercentageColor: ColorWrapper? = if (has(17, seen)) oPercentageColor else null
    val oButtonColor: ColorWrapper? = if (has(18, seen)) oButtonColor else null
    val isBold: Boolean = if (has(19, seen)) isBold else true
    val isItalic: Boolean = if (has(20, seen)) isItalic else false
    val pOptionIsBold: Boolean = if (has(21, seen)) pOptionIsBold else true
    val pOptionIsItalic: Boolean = if (has(22, seen)) pOptionIsItalic else false
    val isResult: Boolean = if (has(23, seen)) isResult else false
    val customPayload: String? = if (has(24, seen)) customPayload else null

    /** Without a value, black on the Dark theme and white on any other. */
    val defaultPrimaryColor: ColorWrapper = defaultPrimaryColor.takeIf { has(25, seen) }
        ?: ColorWrapper(if (this.theme == "Dark") Color.BLACK else Color.WHITE)

    /** Without a value, translucent white on the Dark theme and translucent black on any other. */
    val defaultSecondaryColor: ColorWrapper = defaultSecondaryColor.takeIf { has(26, seen) }
        ?: (if (this.theme == "Dark") ColorPreset.COLOR_CCFFFFFF else ColorPreset.COLOR_CC000000).toColorWrapper()

    fun theme(): String? = theme

    /** The buttons' background: the primary colour, else the theme's default primary colour. */
    fun backgroundColor(): ColorWrapper = primaryColor ?: defaultPrimaryColor
}
