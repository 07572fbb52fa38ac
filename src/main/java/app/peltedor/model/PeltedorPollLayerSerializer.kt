package app.peltedor.model

import Vd.c_2
import Vd.m_2
import Xd.g_2
import Yd.a_2
import Yd.b_2
import Yd.d_2
import Zd.B_2
import Zd.C_2
import Zd.J_2
import Zd.b0_2
import Zd.d0_2
import Zd.f_2
import Zd.q0_2
import android.graphics.Color
import g3.p_2
import peltedor.deserializers.ColorPreset

object PeltedorPollLayerSerializer : C_2<PeltedorPollLayer> {
    /**
     * The order of these 27 elements fixes the indices used in childSerializers, deserialize and
     * serialize. A new element must go at the same position in all four, and the count passed here
     * must match.
     */
    override val descriptor: g_2 = d0_2("com.appsamurai.peltedor.data.PeltedorPollLayer", this, 27).apply {
        j("l_o_vote_count", false)
        j("r_o_vote_count", false)
        j("l_o_text", false)
        j("r_o_text", false)
        j("p_text", false)
        j("o_h", false)
        j("theme", true)
        j("scale", true)
        j("has_title", true)
        j("primary_color", true)
        j("secondary_color", true)
        j("p_border_color", true)
        j("p_middle_color", true)
        j("p_text_color", true)
        j("p_text_shadow_color", true)
        j("l_o_text_color", true)
        j("r_o_text_color", true)
        j("o_percentage_color", true)
        j("o_button_color", true)
        j("is_bold", true)
        j("is_italic", true)
        j("p_option_is_bold", true)
        j("p_option_is_italic", true)
        j("is_result", true)
        j("custom_payload", true)
        j("defaultPrimaryColor", true)
        j("defaultSecondaryColor", true)
    }

    override fun childSerializers(): Array<c_2<*>> {
        // There is one entry per descriptor index, in the same order. Only indices 25 and 26 are
        // non-nullable colors, which matches the g calls in deserialize and the k calls in
        // serialize.
        return arrayOf(J_2.a, J_2.a, q0_2.a, q0_2.a, q0_2.a, B_2.a, p_2.d0(q0_2.a), J_2.a, f_2.a, p_2.d0(ColorWrapper.serializer), p_2.d0(ColorWrapper.serializer), p_2.d0(ColorWrapper.serializer), p_2.d0(ColorWrapper.serializer), p_2.d0(ColorWrapper.serializer), p_2.d0(ColorWrapper.serializer), p_2.d0(ColorWrapper.serializer), p_2.d0(ColorWrapper.serializer), p_2.d0(ColorWrapper.serializer), p_2.d0(ColorWrapper.serializer), f_2.a, f_2.a, f_2.a, f_2.a, f_2.a, p_2.d0(q0_2.a), ColorWrapper.serializer, ColorWrapper.serializer)
    }

    override fun deserialize(decoder: Yd.c_2): PeltedorPollLayer {
        val descriptor: g_2 = this.descriptor
        val input: a_2 = decoder.d(descriptor)
        // The decoder hands out element indices one at a time. The loop stops on -1, and any index
        // outside 0 to 26 throws m_2.
        var discretionary = input.e(descriptor)
        var loVoteCount = 0
        var roVoteCount = 0
        var lOText: String? = null
        var rOText: String? = null
        var pText: String? = null
        var buttonRadius = 0F
        var theme: String? = null
        var scale = 0
        var hasTitle = false
        var primaryColor: ColorWrapper? = null
        var secondaryColor: ColorWrapper? = null
        // The local names do not follow the keys. padding holds element 11 (p_border_color),
        // written back from borderColor, and background holds element 12 (p_middle_color), written
        // back from middleColor.
        var padding: ColorWrapper? = null
        var background: ColorWrapper? = null
        var textColor: ColorWrapper? = null
        var shadowColor: ColorWrapper? = null
        var lOTextColor: ColorWrapper? = null
        var rOTextColor: ColorWrapper? = null
        // buttonColor holds element 17 (o_percentage_color) and progressColor holds element 18
        // (o_button_color). The constructor call below passes them in that order.
        var buttonColor: ColorWrapper? = null
        var progressColor: ColorWrapper? = null
        var isBold = false
        var isItalic = false
        var pOptionIsBold = false
        var pOptionIsItalic = false
        var isResult = false
        var customPayload: String? = null
        var defaultPrimaryColor: ColorWrapper? = null
        var defaultSecondaryColor: ColorWrapper? = null
        // Bit n is set when element n is read. For example, reading only elements 0, 1 and 6 gives
        // 0x43. The mask goes to the constructor as its first argument.
        var bitmaskFields = 0
        var isNext = true
        while (isNext) {
            when (discretionary) {
                -1 -> {
                    // The continue skips the read at the bottom of the loop, so no index is
                    // requested after -1.
                    isNext = false
                    continue
                }

                0 -> {
                    loVoteCount = input.h(descriptor, 0)
                    bitmaskFields = bitmaskFields or 0x1
                }

                1 -> {
                    roVoteCount = input.h(descriptor, 1)
                    bitmaskFields = bitmaskFields or 0x2
                }

                2 -> {
                    lOText = input.k(descriptor, 2)
                    bitmaskFields = bitmaskFields or 0x4
                }

                3 -> {
                    rOText = input.k(descriptor, 3)
                    bitmaskFields = bitmaskFields or 0x8
                }

                4 -> {
                    pText = input.k(descriptor, 4)
                    bitmaskFields = bitmaskFields or 0x10
                }

                5 -> {
                    buttonRadius = input.y(descriptor, 5)
                    bitmaskFields = bitmaskFields or 0x20
                }

                6 -> {
                    theme = input.p(descriptor, 6, q0_2.a, theme)
                    bitmaskFields = bitmaskFields or 0x40
                }

                7 -> {
                    scale = input.h(descriptor, 7)
                    bitmaskFields = bitmaskFields or 0x80
                }

                8 -> {
                    hasTitle = input.w(descriptor, 8)
                    bitmaskFields = bitmaskFields or 0x100
                }

                9 -> {
                    primaryColor = input.p(descriptor, 9, ColorWrapper.serializer, primaryColor)
                    bitmaskFields = bitmaskFields or 0x200
                }

                10 -> {
                    secondaryColor = input.p(descriptor, 10, ColorWrapper.serializer, secondaryColor)
                    bitmaskFields = bitmaskFields or 0x400
                }

                11 -> {
                    padding = input.p(descriptor, 11, ColorWrapper.serializer, padding)
                    bitmaskFields = bitmaskFields or 0x800
                }

                12 -> {
                    background = input.p(descriptor, 12, ColorWrapper.serializer, background)
                    bitmaskFields = bitmaskFields or 0x1000
                }

                13 -> {
                    textColor = input.p(descriptor, 13, ColorWrapper.serializer, textColor)
                    bitmaskFields = bitmaskFields or 0x2000
                }

                14 -> {
                    shadowColor = input.p(descriptor, 14, ColorWrapper.serializer, shadowColor)
                    bitmaskFields = bitmaskFields or 0x4000
                }

                15 -> {
                    lOTextColor = input.p(descriptor, 15, ColorWrapper.serializer, lOTextColor)
                    bitmaskFields = bitmaskFields or 0x8000
                }

                16 -> {
                    rOTextColor = input.p(descriptor, 16, ColorWrapper.serializer, rOTextColor)
                    bitmaskFields = bitmaskFields or 0x10000
                }

                17 -> {
                    buttonColor = input.p(descriptor, 17, ColorWrapper.serializer, buttonColor)
                    bitmaskFields = bitmaskFields or 0x20000
                }

                18 -> {
                    progressColor = input.p(descriptor, 18, ColorWrapper.serializer, progressColor)
                    bitmaskFields = bitmaskFields or 0x40000
                }

                19 -> {
                    isBold = input.w(descriptor, 19)
                    bitmaskFields = bitmaskFields or 0x80000
                }

                20 -> {
                    isItalic = input.w(descriptor, 20)
                    bitmaskFields = bitmaskFields or 0x100000
                }

                21 -> {
                    pOptionIsBold = input.w(descriptor, 21)
                    bitmaskFields = bitmaskFields or 0x200000
                }

                22 -> {
                    pOptionIsItalic = input.w(descriptor, 22)
                    bitmaskFields = bitmaskFields or 0x400000
                }

                23 -> {
                    isResult = input.w(descriptor, 23)
                    bitmaskFields = bitmaskFields or 0x800000
                }

                24 -> {
                    customPayload = input.p(descriptor, 24, q0_2.a, customPayload)
                    bitmaskFields = bitmaskFields or 0x1000000
                }

                25 -> {
                    defaultPrimaryColor = input.g(descriptor, 25, ColorWrapper.serializer, defaultPrimaryColor)
                    bitmaskFields = bitmaskFields or 0x2000000
                }

                26 -> {
                    defaultSecondaryColor =
                        input.g(descriptor, 26, ColorWrapper.serializer, defaultSecondaryColor)
                    bitmaskFields = bitmaskFields or 0x4000000
                }

                else -> throw m_2(discretionary)
            }
            // Every branch except -1 falls through to here, so the next index is read exactly once
            // per element.
            discretionary = input.e(descriptor)
        }
        // The structure is closed once, after -1 has been seen.
        input.b(descriptor)
        return PeltedorPollLayer(
            bitmaskFields,
            loVoteCount,
            roVoteCount,
            lOText,
            rOText,
            pText,
            buttonRadius,
            theme,
            scale,
            hasTitle,
            primaryColor,
            secondaryColor,
            padding,
            background,
            textColor,
            shadowColor,
            lOTextColor,
            rOTextColor,
            buttonColor,
            progressColor,
            isBold,
            isItalic,
            pOptionIsBold,
            pOptionIsItalic,
            isResult,
            customPayload,
            defaultPrimaryColor,
            defaultSecondaryColor
        )
    }

    override fun serialize(encoder: d_2, value: PeltedorPollLayer) {
        val descriptor: g_2 = this.descriptor
        val output: b_2 = encoder.d(descriptor)
        // Runs before any element of this class is written.
        PeltedorLayer.writeSelf(value, output, descriptor)
        // Elements 0 to 5 are always written, with no t check. Note that l takes index, value,
        // descriptor, while p and E take descriptor first.
        output.l(0, value.lOVoteCount, descriptor)
        output.l(1, value.rOVoteCount, descriptor)
        output.p(descriptor, 2, value.lOText)
        output.p(descriptor, 3, value.rOText)
        output.p(descriptor, 4, value.pText)
        output.E(descriptor, 5, value.oH)
        // Each later element is written when t(descriptor) is true or when its value differs from
        // the value compared here. Otherwise the element is left out of the output.
        if (output.t(descriptor) || value.theme != null) {
            output.h(descriptor, 6, q0_2.a, value.theme)
        }
        // Omitted when scale is 2.
        if (output.t(descriptor) || value.scale != 2) {
            output.l(7, value.scale, descriptor)
        }
        // Omitted when hasTitle is true.
        if (output.t(descriptor) || !value.hasTitle) {
            output.u(descriptor, 8, value.hasTitle)
        }
        if (output.t(descriptor) || value.primaryColor != null) {
            output.h(descriptor, 9, ColorWrapper.serializer, value.primaryColor)
        }
        if (output.t(descriptor) || value.secondaryColor != null) {
            output.h(descriptor, 10, ColorWrapper.serializer, value.secondaryColor)
        }
        if (output.t(descriptor) || value.borderColor != null) {
            output.h(
                descriptor, 11, ColorWrapper.serializer, value.borderColor
            )
        }
        if (output.t(descriptor) || value.middleColor != null) {
            output.h(
                descriptor, 12, ColorWrapper.serializer, value.middleColor
            )
        }
        if (output.t(descriptor) || value.textColor != null) {
            output.h(
                descriptor, 13, ColorWrapper.serializer, value.textColor
            )
        }
        if (output.t(descriptor) || value.textShadowColor != null) {
            output.h(
                descriptor, 14, ColorWrapper.serializer, value.textShadowColor
            )
        }
        if (output.t(descriptor) || value.lOTextColor != null) {
            output.h(
                descriptor, 15, ColorWrapper.serializer, value.lOTextColor
            )
        }
        if (output.t(descriptor) || value.rOTextColor != null) {
            output.h(
                descriptor, 16, ColorWrapper.serializer, value.rOTextColor
            )
        }
        if (output.t(descriptor) || value.oPercentageColor != null) {
            output.h(
                descriptor, 17, ColorWrapper.serializer, value.oPercentageColor
            )
        }
        if (output.t(descriptor) || value.oButtonColor != null) {
            output.h(
                descriptor, 18, ColorWrapper.serializer, value.oButtonColor
            )
        }
        // isBold and pOptionIsBold are omitted when true. isItalic, pOptionIsItalic and isResult
        // are omitted when false.
        if (output.t(descriptor) || !value.isBold) {
            output.u(descriptor, 19, value.isBold)
        }
        if (output.t(descriptor) || value.isItalic) {
            output.u(descriptor, 20, value.isItalic)
        }
        if (output.t(descriptor) || !value.pOptionIsBold) {
            output.u(descriptor, 21, value.pOptionIsBold)
        }
        if (output.t(descriptor) || value.pOptionIsItalic) {
            output.u(descriptor, 22, value.pOptionIsItalic)
        }
        if (output.t(descriptor) || value.isResult) {
            output.u(descriptor, 23, value.isResult)
        }
        if (output.t(descriptor) || value.customPayload != null) {
            output.h(descriptor, 24, q0_2.a, value.customPayload)
        }
        // Skipped when the color equals ColorWrapper(Color.BLACK) for the Dark theme, or
        // ColorWrapper(Color.WHITE) for any other theme, including null. Which value counts as the
        // default therefore depends on theme.
        if (output.t(descriptor) || value.defaultPrimaryColor != ColorWrapper(
                if (value.theme == "Dark") Color.BLACK else Color.WHITE
            )
        ) {
            output.k(
                descriptor, 25, ColorWrapper.serializer, value.defaultPrimaryColor
            )
        }
        // Skipped when the color equals COLOR_CCFFFFFF for the Dark theme, or COLOR_CC000000 for
        // any other theme, including null.
        if (output.t(descriptor) || value.defaultSecondaryColor != (if (value.theme == "Dark") ColorPreset.COLOR_CCFFFFFF else ColorPreset.COLOR_CC000000).toColorWrapper()) {
            output.k(
                descriptor, 26, ColorWrapper.serializer, value.defaultSecondaryColor
            )
        }
        // Closes the structure after the last optional element.
        output.b(descriptor)
    }

    override fun typeParametersSerializers(): Array<c_2<*>> {
        return b0_2.b
    }
}
