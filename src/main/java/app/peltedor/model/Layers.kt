/*
 * Declares the decodable story layers as kotlinx @Serializable data classes that extend
 * PeltedorLayer. @SerialName maps the feed's snake_case keys onto the Kotlin names. A few classes
 * also add getters that return a field under a second name, and one class adds a @Transient field
 * that is filled in at run time.
 */
package app.peltedor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/*
 * The story layers that PeltedorTypeDeserializer reads by their "type", each from the layer's
 * own JSON object. Every field has a default, so a layer with only its geometry still decodes.
 */

@Serializable
internal data class PeltedorTextLayer(
    val text: String = "",
    @SerialName("text_color")
    val textColor: ColorWrapper? = null,
    @SerialName("background_color")
    val backgroundColor: ColorWrapper? = null,
    @SerialName("text_alignment")
    val textAlignment: TextAlignment? = null,
    @SerialName("is_bold")
    val isBold: Boolean = false,
    @SerialName("is_italic")
    val isItalic: Boolean = false,
) : PeltedorLayer()

/**
 * An absent "emoji_code" decodes as an empty string, not null.
 */
@Serializable
internal data class PeltedorEmojiLayer(
    @SerialName("emoji_code")
    val emojiCode: String = "",
) : PeltedorLayer()

/**
 * The JSON key "outlink" feeds actionUrl; every field stays null when its key is absent.
 */
@Serializable
internal data class PeltedorImageLayer(
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("outlink")
    val actionUrl: String? = null,
    @SerialName("sizing")
    val sizingMode: SizingMode? = null,
    val position: Position? = null,
) : PeltedorLayer()

/**
 * Only the strings "short" and "long" map onto these two values.
 */
@Serializable
internal enum class VideoLengthType {
    /**
     * The Kotlin name Short differs from the JSON value "short", so the mapping has to be written
     * here.
     */
    @SerialName("short")
    Short,

    @SerialName("long")
    Long,
}

/**
 * The property is named data, but it holds the "video_url" string.
 */
@Serializable
internal data class PeltedorVideoLayer(
    /** The video's source. */
    @SerialName("video_url")
    val data: String? = null,
    @SerialName("sizing")
    val sizingMode: SizingMode? = null,
    val position: Position? = null,
    val length: VideoLengthType? = null,
) : PeltedorLayer()

/**
 * "end_time" is a nullable Long, so a countdown without an end still decodes.
 */
@Serializable
internal data class PeltedorCountdownLayer(
    val title: String = "",
    @SerialName("end_time")
    val endTime: Long? = null,
    val theme: String? = null,
) : PeltedorLayer()

/**
 * rightAnswerIndex points into options; it is null when the feed leaves it out, and the index is
 * not checked against the list's size here.
 */
@Serializable
internal data class PeltedorQuizLayer(
    val title: String = "",
    val options: List<String> = emptyList(),
    @SerialName("right_answer_index")
    val rightAnswerIndex: Int? = null,
    val theme: String? = null,
) : PeltedorLayer()

@Serializable
internal data class PeltedorImageQuizLayer(
    val title: String = "",
    @SerialName("option_images")
    val optionImages: List<String> = emptyList(),
    @SerialName("right_answer_index")
    val rightAnswerIndex: Int? = null,
    val theme: String? = null,
    @SerialName("option_texts")
    val texts: List<String>? = null,
    @SerialName("option_descriptions")
    val descriptions: List<String>? = null,
    @SerialName("correct_border_color")
    val correctBorderColor: ColorWrapper? = null,
    @SerialName("wrong_border_color")
    val wrongBorderColor: ColorWrapper? = null,
) : PeltedorLayer() {
    /** The option images, one per answer. */
    val items: List<String>
        get() = optionImages

    /** The option the user picked; null until answered. */
    @Transient
    var userAnswerIndex: Int? = null
}

/**
 * Without "tooltip_placement", the tooltip defaults to UpMiddle.
 */
@Serializable
internal data class PeltedorProductTagLayer(
    @SerialName("tooltip_placement")
    val tooltipPlacement: TooltipPlacement = TooltipPlacement.UpMiddle,
) : PeltedorLayer()

/**
 * Without "button_text", the button's text is empty.
 */
@Serializable
internal data class PeltedorProductCardLayer(
    @SerialName("button_text")
    val buttonText: String = "",
) : PeltedorLayer()

/**
 * The same shape as the card layer, a button text that is empty by default, kept as its own type.
 */
@Serializable
internal data class PeltedorProductCatalogLayer(
    @SerialName("button_text")
    val buttonText: String = "",
) : PeltedorLayer()

/**
 * code and text are the same string, so a layer without "text" has an empty code.
 */
@Serializable
internal data class PeltedorPromoCodeLayer(
    val text: String = "",
    @SerialName("text_color")
    val textColor: ColorWrapper? = null,
    @SerialName("background_color")
    val backgroundColor: ColorWrapper? = null,
) : PeltedorLayer() {
    /** The promo code, the layer's text. */
    val code: String
        get() = text
}
