/*
 * Converts PeltedorPollLayer to and from any kotlinx.serialization format by hand, through 27
 * indexed elements declared in the descriptor. childSerializers supplies one serializer per
 * element in descriptor order, and deserialize and serialize address elements by those same
 * indices, so the three lists must change together. deserialize reads elements in whatever order
 * the decoder yields them, keeps each in a local and sets bit n of a mask when element n appears,
 * then passes the mask and every local to the PeltedorPollLayer constructor. serialize always
 * writes elements 0 to 5 and writes each later one only when the format asks for defaults or the
 * value differs from a fixed or theme-dependent comparison value.
 */
package app.peltedor.model

import android.graphics.Color
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import peltedor.deserializers.ColorPreset
import peltedor.deserializers.ColorWrapperSerializer

/**
 * GeneratedSerializer belongs to the library's internal serialization API, so implementing it
 * needs this opt-in.
 */
@OptIn(InternalSerializationApi::class)
internal object PeltedorPollLayerSerializer : GeneratedSerializer<PeltedorPollLayer> {
    /**
     * The serial names are the keys a format reads and writes, and the order of these calls fixes
     * every index used below. Elements 0 to 5 are marked required and 6 to 26 optional, so a
     * format may accept input that leaves out any of the optional ones.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorPollLayer") {
        // Taking each element descriptor from childSerializers keeps the schema tied to the same
        // serializers that deserialize and serialize use.
        val children = childSerializers()
        element("l_o_vote_count", children[0].descriptor, isOptional = false)
        element("r_o_vote_count", children[1].descriptor, isOptional = false)
        element("l_o_text", children[2].descriptor, isOptional = false)
        element("r_o_text", children[3].descriptor, isOptional = false)
        element("p_text", children[4].descriptor, isOptional = false)
        element("o_h", children[5].descriptor, isOptional = false)
        element("theme", children[6].descriptor, isOptional = true)
        element("scale", children[7].descriptor, isOptional = true)
        element("has_title", children[8].descriptor, isOptional = true)
        element("primary_color", children[9].descriptor, isOptional = true)
        element("secondary_color", children[10].descriptor, isOptional = true)
        element("p_border_color", children[11].descriptor, isOptional = true)
        element("p_middle_color", children[12].descriptor, isOptional = true)
        element("p_text_color", children[13].descriptor, isOptional = true)
        element("p_text_shadow_color", children[14].descriptor, isOptional = true)
        element("l_o_text_color", children[15].descriptor, isOptional = true)
        element("r_o_text_color", children[16].descriptor, isOptional = true)
        element("o_percentage_color", children[17].descriptor, isOptional = true)
        element("o_button_color", children[18].descriptor, isOptional = true)
        element("is_bold", children[19].descriptor, isOptional = true)
        element("is_italic", children[20].descriptor, isOptional = true)
        element("p_option_is_bold", children[21].descriptor, isOptional = true)
        element("p_option_is_italic", children[22].descriptor, isOptional = true)
        element("is_result", children[23].descriptor, isOptional = true)
        element("custom_payload", children[24].descriptor, isOptional = true)
        element("defaultPrimaryColor", children[25].descriptor, isOptional = true)
        element("defaultSecondaryColor", children[26].descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // There is one entry per descriptor index, in the same order. Only indices 25 and 26 are
        // non-nullable colors, which matches the decodeSerializableElement calls in deserialize and the
        // encodeSerializableElement calls in serialize.
        return arrayOf(Int.serializer(), Int.serializer(), String.serializer(), String.serializer(), String.serializer(), Float.serializer(), String.serializer().nullable, Int.serializer(), Boolean.serializer(), ColorWrapperSerializer.nullable, ColorWrapperSerializer.nullable, ColorWrapperSerializer.nullable, ColorWrapperSerializer.nullable, ColorWrapperSerializer.nullable, ColorWrapperSerializer.nullable, ColorWrapperSerializer.nullable, ColorWrapperSerializer.nullable, ColorWrapperSerializer.nullable, ColorWrapperSerializer.nullable, Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), String.serializer().nullable, ColorWrapperSerializer, ColorWrapperSerializer)
    }

    /**
     * Elements may arrive in any order, and this method does not itself reject an absent one; an
     * element that never arrives leaves its local at the initial value below, and only the mask
     * records which elements were decoded.
     */
    override fun deserialize(decoder: Decoder): PeltedorPollLayer {
        val descriptor: SerialDescriptor = this.descriptor
        // Every read below goes through input, and endStructure after the loop closes it.
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // The decoder hands out element indices one at a time. The loop stops on -1, and any index
        // outside 0 to 26 throws SerializationException.
        var discretionary = input.decodeElementIndex(descriptor)
        // These initial values are what the constructor receives for any element that never
        // arrives. They need not match the values serialize treats as omittable: hasTitle starts
        // false here, while serialize omits it only when true.
        var loVoteCount = 0
        var roVoteCount = 0
        // The three texts start null though their elements are decoded as non-null strings, so
        // null here only means the element has not arrived.
        var lOText: String? = null
        var rOText: String? = null
        var pText: String? = null
        // buttonRadius receives element 5, o_h, which serialize writes from value.oH.
        var buttonRadius = 0F
        var theme: String? = null
        var scale = 0
        var hasTitle = false
        var primaryColor: ColorWrapper? = null
        var secondaryColor: ColorWrapper? = null
        // padding holds element 11 (p_border_color) and background holds element 12
        // (p_middle_color); serialize reads them back from borderColor and middleColor.
        var padding: ColorWrapper? = null
        var background: ColorWrapper? = null
        var textColor: ColorWrapper? = null
        var shadowColor: ColorWrapper? = null
        var lOTextColor: ColorWrapper? = null
        var rOTextColor: ColorWrapper? = null
        // buttonColor holds element 17 (o_percentage_color) and progressColor holds element 18
        // (o_button_color), which serialize writes from oPercentageColor and oButtonColor.
        var buttonColor: ColorWrapper? = null
        var progressColor: ColorWrapper? = null
        var isBold = false
        var isItalic = false
        var pOptionIsBold = false
        var pOptionIsItalic = false
        var isResult = false
        var customPayload: String? = null
        // These start null even though elements 25 and 26 are decoded as non-null colors, so null
        // means the element never arrived.
        var defaultPrimaryColor: ColorWrapper? = null
        var defaultSecondaryColor: ColorWrapper? = null
        // Element n sets bit 1 shl n: element 5 sets 0x20 and element 26 sets 0x4000000. An input
        // holding only the six required elements ends with 0x3F, which is 63. A repeated element
        // sets the same bit again and leaves the mask unchanged.
        var bitmaskFields = 0
        var isNext = true
        // Each pass handles the index already fetched and fetches the next one at the bottom,
        // which is why the first index is read before the loop.
        while (isNext) {
            when (discretionary) {
                -1 -> {
                    // The continue skips the fetch at the bottom of the loop, so
                    // decodeElementIndex is not called again once the end has been reported.
                    isNext = false
                    continue
                }

                0 -> {
                    loVoteCount = input.decodeIntElement(descriptor, 0)
                    bitmaskFields = bitmaskFields or 0x1
                }

                1 -> {
                    roVoteCount = input.decodeIntElement(descriptor, 1)
                    bitmaskFields = bitmaskFields or 0x2
                }

                2 -> {
                    lOText = input.decodeStringElement(descriptor, 2)
                    bitmaskFields = bitmaskFields or 0x4
                }

                3 -> {
                    rOText = input.decodeStringElement(descriptor, 3)
                    bitmaskFields = bitmaskFields or 0x8
                }

                4 -> {
                    pText = input.decodeStringElement(descriptor, 4)
                    bitmaskFields = bitmaskFields or 0x10
                }

                5 -> {
                    buttonRadius = input.decodeFloatElement(descriptor, 5)
                    bitmaskFields = bitmaskFields or 0x20
                }

                6 -> {
                    // The value decoded so far is passed as the previous value, which the decoder
                    // may use if the key repeats. An explicit null in the input sets theme to null
                    // but still sets bit 0x40.
                    theme = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), theme)
                    bitmaskFields = bitmaskFields or 0x40
                }

                7 -> {
                    scale = input.decodeIntElement(descriptor, 7)
                    bitmaskFields = bitmaskFields or 0x80
                }

                8 -> {
                    hasTitle = input.decodeBooleanElement(descriptor, 8)
                    bitmaskFields = bitmaskFields or 0x100
                }

                9 -> {
                    primaryColor = input.decodeNullableSerializableElement(descriptor, 9, ColorWrapperSerializer, primaryColor)
                    bitmaskFields = bitmaskFields or 0x200
                }

                10 -> {
                    secondaryColor = input.decodeNullableSerializableElement(descriptor, 10, ColorWrapperSerializer, secondaryColor)
                    bitmaskFields = bitmaskFields or 0x400
                }

                11 -> {
                    padding = input.decodeNullableSerializableElement(descriptor, 11, ColorWrapperSerializer, padding)
                    bitmaskFields = bitmaskFields or 0x800
                }

                12 -> {
                    background = input.decodeNullableSerializableElement(descriptor, 12, ColorWrapperSerializer, background)
                    bitmaskFields = bitmaskFields or 0x1000
                }

                13 -> {
                    textColor = input.decodeNullableSerializableElement(descriptor, 13, ColorWrapperSerializer, textColor)
                    bitmaskFields = bitmaskFields or 0x2000
                }

                14 -> {
                    shadowColor = input.decodeNullableSerializableElement(descriptor, 14, ColorWrapperSerializer, shadowColor)
                    bitmaskFields = bitmaskFields or 0x4000
                }

                15 -> {
                    lOTextColor = input.decodeNullableSerializableElement(descriptor, 15, ColorWrapperSerializer, lOTextColor)
                    bitmaskFields = bitmaskFields or 0x8000
                }

                16 -> {
                    rOTextColor = input.decodeNullableSerializableElement(descriptor, 16, ColorWrapperSerializer, rOTextColor)
                    bitmaskFields = bitmaskFields or 0x10000
                }

                17 -> {
                    buttonColor = input.decodeNullableSerializableElement(descriptor, 17, ColorWrapperSerializer, buttonColor)
                    bitmaskFields = bitmaskFields or 0x20000
                }

                18 -> {
                    progressColor = input.decodeNullableSerializableElement(descriptor, 18, ColorWrapperSerializer, progressColor)
                    bitmaskFields = bitmaskFields or 0x40000
                }

                19 -> {
                    isBold = input.decodeBooleanElement(descriptor, 19)
                    bitmaskFields = bitmaskFields or 0x80000
                }

                20 -> {
                    isItalic = input.decodeBooleanElement(descriptor, 20)
                    bitmaskFields = bitmaskFields or 0x100000
                }

                21 -> {
                    pOptionIsBold = input.decodeBooleanElement(descriptor, 21)
                    bitmaskFields = bitmaskFields or 0x200000
                }

                22 -> {
                    pOptionIsItalic = input.decodeBooleanElement(descriptor, 22)
                    bitmaskFields = bitmaskFields or 0x400000
                }

                23 -> {
                    isResult = input.decodeBooleanElement(descriptor, 23)
                    bitmaskFields = bitmaskFields or 0x800000
                }

                24 -> {
                    customPayload = input.decodeNullableSerializableElement(descriptor, 24, String.serializer(), customPayload)
                    bitmaskFields = bitmaskFields or 0x1000000
                }

                25 -> {
                    // Unlike the nullable color elements, this decode has no null path, so the
                    // value always comes from ColorWrapperSerializer itself.
                    defaultPrimaryColor = input.decodeSerializableElement(descriptor, 25, ColorWrapperSerializer, defaultPrimaryColor)
                    bitmaskFields = bitmaskFields or 0x2000000
                }

                26 -> {
                    defaultSecondaryColor =
                        input.decodeSerializableElement(descriptor, 26, ColorWrapperSerializer, defaultSecondaryColor)
                    bitmaskFields = bitmaskFields or 0x4000000
                }

                else -> throw SerializationException("Unknown element index $discretionary")
            }
            // Advancing here, after the when, means the next pass always sees the newest index;
            // the read before the loop is the only other place the index moves.
            discretionary = input.decodeElementIndex(descriptor)
        }
        // This must follow the loop; it closes the structure begun with beginStructure and lets
        // the format finish the object.
        input.endStructure(descriptor)
        // The mask goes first, ahead of the 27 values in descriptor order. The locals are passed
        // as they stand, including the null, zero or false initial values of elements that never
        // arrived.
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

    /**
     * Writes the layer with the same indices and serial names that deserialize reads, so output
     * from here can be read back by it.
     */
    override fun serialize(encoder: Encoder, value: PeltedorPollLayer) {
        val descriptor: SerialDescriptor = this.descriptor
        // Every write below goes through output, and endStructure closes it at the end.
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Elements 0 to 5 are always written, with no shouldEncodeElementDefault check.
        output.encodeIntElement(descriptor, 0, value.lOVoteCount)
        output.encodeIntElement(descriptor, 1, value.rOVoteCount)
        output.encodeStringElement(descriptor, 2, value.lOText)
        output.encodeStringElement(descriptor, 3, value.rOText)
        output.encodeStringElement(descriptor, 4, value.pText)
        output.encodeFloatElement(descriptor, 5, value.oH)
        // Each later element is written when shouldEncodeElementDefault is true or when its value differs from
        // the value compared here. Otherwise the element is left out of the output.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.theme != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.theme)
        }
        // scale is compared with 2, so a layer with scale 2 is left out by default while scale 0
        // is written, even though deserialize starts scale at 0.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.scale != 2) {
            output.encodeIntElement(descriptor, 7, value.scale)
        }
        // hasTitle, isBold and pOptionIsBold are left out only when true; isItalic,
        // pOptionIsItalic and isResult are left out only when false. A hasTitle of false is
        // therefore always written.
        if (output.shouldEncodeElementDefault(descriptor, 8) || !value.hasTitle) {
            output.encodeBooleanElement(descriptor, 8, value.hasTitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.primaryColor != null) {
            output.encodeNullableSerializableElement(descriptor, 9, ColorWrapperSerializer, value.primaryColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.secondaryColor != null) {
            output.encodeNullableSerializableElement(descriptor, 10, ColorWrapperSerializer, value.secondaryColor)
        }
        // borderColor is written under index 11, p_border_color, the element that deserialize
        // stores in padding.
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.borderColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 11, ColorWrapperSerializer, value.borderColor
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.middleColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 12, ColorWrapperSerializer, value.middleColor
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.textColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 13, ColorWrapperSerializer, value.textColor
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.textShadowColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 14, ColorWrapperSerializer, value.textShadowColor
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.lOTextColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 15, ColorWrapperSerializer, value.lOTextColor
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.rOTextColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 16, ColorWrapperSerializer, value.rOTextColor
            )
        }
        // oPercentageColor goes out under index 17 and oButtonColor under index 18, the two
        // elements deserialize stores in buttonColor and progressColor.
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.oPercentageColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 17, ColorWrapperSerializer, value.oPercentageColor
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.oButtonColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 18, ColorWrapperSerializer, value.oButtonColor
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || !value.isBold) {
            output.encodeBooleanElement(descriptor, 19, value.isBold)
        }
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.isItalic) {
            output.encodeBooleanElement(descriptor, 20, value.isItalic)
        }
        if (output.shouldEncodeElementDefault(descriptor, 21) || !value.pOptionIsBold) {
            output.encodeBooleanElement(descriptor, 21, value.pOptionIsBold)
        }
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.pOptionIsItalic) {
            output.encodeBooleanElement(descriptor, 22, value.pOptionIsItalic)
        }
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.isResult) {
            output.encodeBooleanElement(descriptor, 23, value.isResult)
        }
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.customPayload != null) {
            output.encodeNullableSerializableElement(descriptor, 24, String.serializer(), value.customPayload)
        }
        // The comparison color depends on theme: an exact match with "Dark" picks Color.BLACK, and
        // any other theme, null included, picks Color.WHITE. With theme "Dark" and a black
        // defaultPrimaryColor the element is left out, while the same color with theme "Light" is
        // written. Leaving it out relies on ColorWrapper's equals matching this freshly built
        // value.
        if (output.shouldEncodeElementDefault(descriptor, 25) || value.defaultPrimaryColor != ColorWrapper(
                if (value.theme == "Dark") Color.BLACK else Color.WHITE
            )
        ) {
            output.encodeSerializableElement(
                descriptor, 25, ColorWrapperSerializer, value.defaultPrimaryColor
            )
        }
        // This uses the same theme rule as element 25, with the two ColorPreset values in place of
        // black and white. Because the comparison follows theme, changing only the theme can
        // decide whether this element is written.
        if (output.shouldEncodeElementDefault(descriptor, 26) || value.defaultSecondaryColor != (if (value.theme == "Dark") ColorPreset.COLOR_CCFFFFFF else ColorPreset.COLOR_CC000000).toColorWrapper()) {
            output.encodeSerializableElement(
                descriptor, 26, ColorWrapperSerializer, value.defaultSecondaryColor
            )
        }
        // Closes the object opened by beginStructure; nothing more may be written after it.
        output.endStructure(descriptor)
    }

    /**
     * PeltedorPollLayer takes no type parameters, so there are no argument serializers to return.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
