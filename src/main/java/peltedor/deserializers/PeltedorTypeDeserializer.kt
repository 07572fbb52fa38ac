/*
 * Converts JSON into story-list model objects and back. A single serializer class covers many
 * target types, and the integer kind passed at construction picks which one. deserialize,
 * serialize and descriptor all switch on that same kind, and any kind outside 0 to 21 falls to the
 * VerticalPosition branch in all three. Simple kinds read or write one string or int. Object kinds
 * read the whole element as a JsonObject, pull each field by key and hand nested values to other
 * serializers through jsonDecoder.json. Missing optional keys get the fixed defaults written
 * beside each read, while missing required keys throw.
 */
package peltedor.deserializers

import android.graphics.Color
import com.appsamurai.peltedor.ShareType
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupListOrientation
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.StoryType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import font.STRFont
import app.peltedor.model.AnimatedBy
import app.peltedor.model.AnimationDirection
import peltedor.model.AnimationSchemeSerializer
import app.peltedor.model.ColorWrapper
import app.peltedor.model.CtaType
import app.peltedor.model.EnergizedSettings
import peltedor.model.GroupDisplaySettingsSerializer
import peltedor.model.GroupListOwnerSerializer
import app.peltedor.model.GroupProductInformation
import peltedor.model.PageRequestSerializer
import app.peltedor.model.PinIcon
import app.peltedor.model.Position
import app.peltedor.model.Rule
import app.peltedor.model.RuleType
import app.peltedor.model.STRProductData
import app.peltedor.model.SizingMode
import app.peltedor.model.StoryConditionSerializer
import app.peltedor.model.StoryGroupItem
import app.peltedor.model.StoryGroupSponsoredDataSerializer
import app.peltedor.model.StoryGroupType2
import peltedor.model.StoryGroupViewsCountSerializer
import peltedor.model.PeltedorAdSerializer
import peltedor.model.PeltedorButtonSerializer
import app.peltedor.model.PeltedorCommentLayerSerializer
import peltedor.model.PeltedorCountdownSerializer
import app.peltedor.model.PeltedorData
import peltedor.model.PeltedorEmojiSerializer
import peltedor.model.PeltedorImageQuizSerializer
import peltedor.model.PeltedorImageSerializer
import app.peltedor.model.PeltedorItem
import app.peltedor.model.PeltedorItemMedia
import app.peltedor.model.PeltedorLayer
import app.peltedor.model.PeltedorLayerItem
import app.peltedor.model.PeltedorPollLayerSerializer
import peltedor.model.PeltedorProductCardSerializer
import peltedor.model.PeltedorProductCatalogSerializer
import peltedor.model.PeltedorProductInformationItemSerializer
import app.peltedor.model.PeltedorProductLayerItem
import peltedor.model.PeltedorProductTagSerializer
import peltedor.model.PeltedorPromoCodeSerializer
import peltedor.model.PeltedorQuizSerializer
import peltedor.model.PeltedorRatingSerializer
import app.peltedor.model.GroupSettings
import peltedor.model.PeltedorTextSerializer
import peltedor.model.PeltedorVideoSerializer
import app.peltedor.model.SwipeActionLayerSerializer
import app.peltedor.model.TextAlignment
import app.peltedor.model.TooltipPlacement
import app.peltedor.model.VerticalPosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * The kind picks one model type for the whole instance, so an instance built with one kind can
 * only read and write that type. The same kind must line up across deserialize, serialize and
 * descriptor, because each of the three switches on it on its own.
 */
class PeltedorTypeDeserializer(@JvmField val kind: Int) : KSerializer<Any?> {

    /**
     * Builds a PeltedorItem from a story object. Only story_id is required: a missing or JSON null
     * story_id throws. A numeric story_id is accepted too, since contentOrNull returns the
     * number's text.
     */
    private fun decodePeltedorItem(decoder: Decoder): Any? {
        val jsonDecoder = decoder as? JsonDecoder ?: throw Exception("No JsonDecoder found")

        // jsonObject throws if the element is not an object. The raw object is also passed into
        // the PeltedorItem as its last argument.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val id = (jsonObject["story_id"] as? JsonPrimitive)?.contentOrNull
            ?: throw Exception("No story_id found")

        // end_date must match yyyy-MM-dd HH:mm:ss and is read as UTC, giving epoch milliseconds.
        // SimpleDateFormat.parse throws ParseException on text it cannot read, and nothing here
        // catches it, so a malformed date fails the whole story.
        val endDate = (jsonObject["end_date"] as? JsonPrimitive)?.contentOrNull?.let {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val parsedDate = dateFormat.parse(it)

            parsedDate?.time
        }

        // Inner entries that are not arrays are skipped
        val conditions = (jsonObject["conditions"] as? JsonArray)?.mapNotNull { item ->
            (item as? JsonArray)?.map { subItem ->
                jsonDecoder.json.decodeFromJsonElement(StoryConditionSerializer, subItem)
            }
        }

        // These keys are optional and stay null when absent or JSON null. title is the exception:
        // it becomes an empty string.
        val previewUrl = (jsonObject["preview_url"] as? JsonPrimitive)?.contentOrNull
        val title = (jsonObject["title"] as? JsonPrimitive)?.contentOrNull ?: ""
        val name = (jsonObject["name"] as? JsonPrimitive)?.contentOrNull
        val altText = (jsonObject["alt_text"] as? JsonPrimitive)?.contentOrNull
        val thumbnailUrl = (jsonObject["thumbnail_url"] as? JsonPrimitive)?.contentOrNull
        val videoUrl = (jsonObject["video_url"] as? JsonPrimitive)?.contentOrNull
        val imageUrl = (jsonObject["image_url"] as? JsonPrimitive)?.contentOrNull

        // A share value that is present goes through ShareType's own deserializer. Only a missing
        // or non-primitive value falls back to Disabled.
        val share = (jsonObject["share"] as? JsonPrimitive)?.let { json ->
            jsonDecoder.json.decodeFromJsonElement(ShareType.ShareTypeDeserializer.serializer(), json)
        } ?: ShareType.Disabled

        // The duration must parse as a whole number, so for example 5000 is kept as 5000. A
        // missing or non-integer value such as "5s" becomes 7000.
        val duration = (jsonObject["duration"] as? JsonPrimitive)?.longOrNull ?: 7000L

        // A missing or non-primitive type means the story is treated as an image.
        val type = (jsonObject["type"] as? JsonPrimitive)?.let { json ->
            jsonDecoder.json.decodeFromJsonElement(StoryType.StoryTypeDeserializer.serializer(), json)
        } ?: StoryType.Image

        return PeltedorItem(
            id,
            title,
            name,
            altText,
            thumbnailUrl,
            videoUrl,
            imageUrl,
            share,
            duration,
            type,
            endDate,
            conditions,
            previewUrl,
            jsonObject
        )
    }

    /**
     * Reads the layers array from the nested media object. A missing media object or layers array
     * throws, but individual layers decoded to null are dropped from the list.
     */
    private fun decodePeltedorItemMedia(decoder: Decoder): Any? {
        val jsonDecoder = decoder as? JsonDecoder ?: throw Exception("No JsonDecoder found")

        val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject
            ?: throw Exception("No jsonObject found")

        // Each element is handed to PeltedorLayerItem.serializer, and mapNotNull discards the
        // nulls it yields. Layers of an unknown type therefore vanish instead of failing the
        // story.
        val layers = ((jsonObject["media"] as? JsonObject)?.get("layers") as? JsonArray)?.mapNotNull { layer ->
            jsonDecoder.json.decodeFromJsonElement(PeltedorLayerItem.serializer, layer) as PeltedorLayerItem?
        } ?: throw Exception("No layers found")

        // The layers are copied into an ArrayList before being handed to PeltedorItemMedia.
        return PeltedorItemMedia(ArrayList(layers))
    }

    /**
     * Builds a Rule from a compact object in which p is the integer payload and t the rule type.
     * Both are required and either one missing throws.
     */
    private fun decodeRule(decoder: Decoder): Any? {
        val jsonDecoder = decoder as? JsonDecoder ?: throw Exception("No JsonDecoder found")

        val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject
            ?: throw Exception("No jsonObject found")

        // intOrNull rejects non-integers. A payload of 3 is kept, while 3.5 or "x" throws the
        // missing-payload exception.
        val payload = (jsonObject["p"] as? JsonPrimitive)?.intOrNull
            ?: throw Exception("No condition payload found")

        // The type string is decoded by RuleType.serializer. Kind 15 accepts any string there, so
        // only a missing or non-primitive t throws.
        val ruleType = (jsonObject["t"] as? JsonPrimitive)?.let { json ->
            jsonDecoder.json.decodeFromJsonElement(RuleType.serializer, json) as RuleType?
        } ?: throw Exception("No condition type found")

        // The Rule is built empty and then filled in, so the type and payload are set only after
        // both have been read.
        val rule = Rule()
        rule.type = ruleType
        rule.payload = payload
        return rule
    }

    /**
     * Unlike the other object readers, this one returns null instead of throwing when the decoder
     * is not JSON or the element is not an object. The media reader then drops the result.
     */
    private fun decodeLayerItem(decoder: Decoder): Any? {
        val jsonDecoder = decoder as? JsonDecoder ?: return null

        val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject ?: return null

        // The type string selects the content serializer in the branch below and is also stored on
        // the layer item as is.
        val type = (jsonObject["type"] as? JsonPrimitive)?.contentOrNull ?: "image"

        // Without a uid, each decode creates a new random uppercase UUID. Decoding the same layer
        // JSON twice therefore gives two different ids.
        val id = (jsonObject["uid"] as? JsonPrimitive)?.contentOrNull ?: UUID.randomUUID()
            .toString().uppercase(Locale.ENGLISH)

        // Coordinates are read from the primitive's text, so both 12.5 and "12.5" work. JSON null,
        // whose content is the text null, fails toFloatOrNull and falls back to the default.
        val x = (jsonObject["x"] as? JsonPrimitive)?.content?.toFloatOrNull() ?: 0f

        val y = (jsonObject["y"] as? JsonPrimitive)?.content?.toFloatOrNull() ?: 0f

        // Width and height default to 100 when missing or unreadable, while x, y and rotation
        // default to 0.
        val width = (jsonObject["w"] as? JsonPrimitive)?.content?.toFloatOrNull() ?: 100f

        val height = (jsonObject["h"] as? JsonPrimitive)?.content?.toFloatOrNull() ?: 100f

        // The center coordinates have no default and stay null when absent.
        val centerX = (jsonObject["c_x"] as? JsonPrimitive)?.content?.toFloatOrNull()

        val centerY = (jsonObject["c_y"] as? JsonPrimitive)?.content?.toFloatOrNull()

        val rotation = (jsonObject["rotation"] as? JsonPrimitive)?.content?.toFloatOrNull() ?: 0f

        // The animation is decoded only when the value is an object. Any other form leaves it
        // null.
        val animation = (jsonObject["animation"] as? JsonObject)?.let { element ->
            jsonDecoder.json.decodeFromJsonElement(AnimationSchemeSerializer, element)
        }

        // An unknown type gives null content and drops the whole layer, and decodePeltedorItemMedia
        // then leaves it out of its list. "image" and "image_cta" share one serializer. A missing
        // type counts as "image".
        val content: PeltedorLayer = when (type) {
            "swipe" ->
                jsonDecoder.json.decodeFromJsonElement(
                    SwipeActionLayerSerializer,
                    jsonObject
                )

            "button" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorButtonSerializer,
                    jsonObject
                )

            "text" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorTextSerializer,
                    jsonObject
                )

            "emoji" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorEmojiSerializer,
                    jsonObject
                )

            "image" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorImageSerializer,
                    jsonObject
                )

            "image_cta" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorImageSerializer,
                    jsonObject
                )

            "poll" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorPollLayerSerializer,
                    jsonObject
                )

            "countdown" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorCountdownSerializer,
                    jsonObject
                )

            "quiz" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorQuizSerializer,
                    jsonObject
                )

            "rating" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorRatingSerializer,
                    jsonObject
                )

            "product_tag" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorProductTagSerializer,
                    jsonObject
                )

            "product_card" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorProductCardSerializer,
                    jsonObject
                )

            "product_catalog" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorProductCatalogSerializer,
                    jsonObject
                )

            "promo_code" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorPromoCodeSerializer,
                    jsonObject
                )

            "comment" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorCommentLayerSerializer,
                    jsonObject
                )

            "video" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorVideoSerializer,
                    jsonObject
                )

            "ad" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorAdSerializer,
                    jsonObject
                )

            "image_quiz" ->
                jsonDecoder.json.decodeFromJsonElement(
                    PeltedorImageQuizSerializer,
                    jsonObject
                )

            else -> null
        } ?: return null

        // The same layer object is also decoded through PeltedorProductLayerItem.serializer, which
        // may yield null. Every layer type gets this attempt, not just the product types.
        val dataHolderItem = jsonDecoder.json.decodeFromJsonElement(
            PeltedorProductLayerItem.serializer,
            jsonObject
        ) as PeltedorProductLayerItem?

        // Times are given in seconds and kept in milliseconds
        val startTime = try {
            (jsonObject["start_time"] as? JsonPrimitive)?.content?.toFloatOrNull()?.let { (it * 1000).toLong() }
        } catch (ex: Exception) {
            null
        }

        // end_time is converted the same way as start_time and stays null when absent or not
        // numeric.
        val endTime = try {
            (jsonObject["end_time"] as? JsonPrimitive)?.content?.toFloatOrNull()?.let { (it * 1000).toLong() }
        } catch (ex: Exception) {
            null
        }

        // The stored type is the raw string that was read, or "image" when the key was missing.
        // This holds even when image_cta picked the shared image serializer.
        return PeltedorLayerItem(
            type,
            x,
            y,
            width,
            height,
            centerX,
            centerY,
            rotation,
            id,
            content,
            dataHolderItem,
            startTime,
            endTime,
            animation
        )
    }

    /**
     * Maps nine fixed names to Position values. Any other string gives null instead of an error.
     */
    private fun decodePosition(decoder: Decoder): Any? {
        return when (decoder.decodeString()) {
            "top_left" -> Position.TopLeft
            "top_center" -> Position.TopCenter
            "top_right" -> Position.TopRight
            "left" -> Position.Left
            "center" -> Position.Center
            "right" -> Position.Right
            "bottom_left" -> Position.BottomLeft
            "bottom_center" -> Position.BottomCenter
            "bottom_right" -> Position.BottomRight
            else -> null
        }
    }

    /**
     * Decodes a JSON list of product items and returns them as the keys of an insertion-ordered
     * map.
     */
    private fun decodeProductData(decoder: Decoder): Any? {
        val productList = decoder.decodeSerializableValue(
            ListSerializer(PeltedorProductInformationItemSerializer)
        )

        // Every product starts with no entries
        return STRProductData(productList.associateWithTo(LinkedHashMap()) { emptyList() })
    }

    /**
     * Builds the product layer settings. Most fields are optional with a fixed default, but the
     * whole layer is null unless at least one product is present.
     */
    private fun decodeProductLayerItem(decoder: Decoder): Any? {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw Exception("PeltedorProductLayer Deserialize Exception: No JsonDecoder found")

        val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject
            ?: throw Exception("PeltedorProductLayer Deserialize Exception: No jsonObject found")

        // A products value that is not an array counts the same as a missing one.
        val products = (jsonObject["products"] as? JsonArray)?.let {
            jsonDecoder.json.decodeFromJsonElement(STRProductData.serializer, it) as STRProductData?
        }

        // Both a missing list and an empty list return null. decodeLayerItem then stores a null
        // data holder for that layer instead of failing.
        if (products == null || products.products.isEmpty()) {
            return null
        }

        // The arguments are positional, so their order must match the PeltedorProductLayerItem
        // constructor exactly. For example, a missing max_v gives 4 and a missing p_b_bg_color
        // gives black.
        return PeltedorProductLayerItem(
            products.products,
            (jsonObject["cta_t"] as? JsonPrimitive)?.let { json ->
                jsonDecoder.json.decodeFromJsonElement(CtaType.serializer, json) as CtaType?
            } ?: CtaType.Sheet,
            (jsonObject["p_b_text"] as? JsonPrimitive)?.contentOrNull ?: "Add to Cart",
            (jsonObject["p_b_bg_color"] as? JsonPrimitive)?.let { json ->
                jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, json) as ColorWrapper?
            } ?: ColorWrapper(Color.BLACK),
            (jsonObject["p_b_text_color"] as? JsonPrimitive)?.let { json ->
                jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, json) as ColorWrapper?
            } ?: ColorWrapper(Color.WHITE),
            (jsonObject["p_b_icon_v"] as? JsonPrimitive)?.booleanOrNull ?: true,
            (jsonObject["p_b_icon"] as? JsonPrimitive)?.contentOrNull ?: "bag",
            (jsonObject["p_q_v"] as? JsonPrimitive)?.booleanOrNull ?: true,
            (jsonObject["p_d_v"] as? JsonPrimitive)?.booleanOrNull ?: true,
            (jsonObject["p_sp_v"] as? JsonPrimitive)?.booleanOrNull ?: true,
            (jsonObject["p_p_v"] as? JsonPrimitive)?.booleanOrNull ?: true,
            (jsonObject["max_v"] as? JsonPrimitive)?.intOrNull ?: 4,
            (jsonObject["p_d_title"] as? JsonPrimitive)?.contentOrNull ?: "description",
            (jsonObject["s_b_cart_text"] as? JsonPrimitive)?.contentOrNull ?: "Go to Cart",
            (jsonObject["s_b_back_text"] as? JsonPrimitive)?.contentOrNull ?: "Continue with Stories",
            (jsonObject["s_message"] as? JsonPrimitive)?.contentOrNull ?: "Added to your Cart successfully",
            (jsonObject["s_icon_v"] as? JsonPrimitive)?.booleanOrNull ?: true,
            (jsonObject["s_b_cart_bg_color"] as? JsonPrimitive)?.let { json ->
                jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, json) as ColorWrapper?
            } ?: ColorWrapper(Color.BLACK),
            (jsonObject["s_b_cart_text_color"] as? JsonPrimitive)?.let { json ->
                jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, json) as ColorWrapper?
            } ?: ColorWrapper(Color.WHITE),
            (jsonObject["s_b_cart_icon_v"] as? JsonPrimitive)?.booleanOrNull ?: true,
            (jsonObject["s_b_cart_icon"] as? JsonPrimitive)?.contentOrNull ?: "bag",
            (jsonObject["s_b_back_text_color"] as? JsonPrimitive)?.let { json ->
                jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, json) as ColorWrapper?
            } ?: ColorWrapper(Color.BLACK),
            (jsonObject["s_b_back_bg_color"] as? JsonPrimitive)?.let { json ->
                jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, json) as ColorWrapper?
            } ?: ColorWrapper(Color.WHITE),
            (jsonObject["checkout_b_text"] as? JsonPrimitive)?.contentOrNull ?: "Go to Checkout",
            (jsonObject["t_text"] as? JsonPrimitive)?.contentOrNull ?: "Total"
        )
    }

    /**
     * Maps start, center and end to TextAlignment. Any other string yields null.
     */
    private fun decodeTextAlignment(decoder: Decoder): Any? {
        return when (decoder.decodeString()) {
            "start" -> TextAlignment.Start
            "center" -> TextAlignment.Center
            "end" -> TextAlignment.End
            else -> null
        }
    }

    /**
     * Dispatches on kind. Several enum-like kinds fall back to a default value for unknown
     * strings, while others return null. A kind-specific exception is thrown only when the decoder
     * or a required field is missing.
     */
    override fun deserialize(decoder: Decoder): Any? {
        return when (kind) {
            // The four corner names map to CornerStyle. Any other string, including the none
            // written by serialize for a null value, gives null.
            0 -> {
                when (decoder.decodeString()) {
                    "sharp" -> CornerStyle.SHARP
                    "soft" -> CornerStyle.SOFT
                    "round" -> CornerStyle.ROUND
                    "retro" -> CornerStyle.RETRO
                    else -> null
                }
            }

            // Unknown strings become Box rather than null, so this kind never yields null.
            1 -> {
                when (decoder.decodeString()) {
                    "word" -> AnimatedBy.Word
                    "line" -> AnimatedBy.Line
                    "letter" -> AnimatedBy.Letter
                    else -> AnimatedBy.Box
                }
            }

            // Decodes the group-list style. A non-object element returns null instead of throwing.
            // Every field is optional, and numbers are read from the primitive's text, so quoted
            // and bare numbers both work.
            2 -> {
                val jsonDecoder = decoder as? JsonDecoder
                    ?: throw Exception("PeltedorStyle Deserialize Exception: No JsonDecoder found")

                val json = jsonDecoder.decodeJsonElement() as? JsonObject ?: return null

                // The argument order must match the GroupSettings constructor. Colors are decoded
                // through ColorWrapper.serializer and unwrapped to their int value.
                GroupSettings(
                    (json["d_w"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["d_h"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["p_w"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["p_h"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["b_s"] as? JsonPrimitive)?.intOrNull,
                    (json["b_o"] as? JsonPrimitive)?.let {
                        // An orientation that is present is decoded by StoryGroupListOrientation's
                        // own deserializer.
                        jsonDecoder.json.decodeFromJsonElement(
                            StoryGroupListOrientation.StoryGroupListOrientationDeserializer.serializer(),
                            it
                        )
                    },
                    (json["b_sg_h_space"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["b_sg_v_space"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["b_bg"] as? JsonPrimitive)?.let {
                        (jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, it) as ColorWrapper).color
                    },
                    (json["b_m_t"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["b_m_b"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["b_m_s"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["b_m_e"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["energized"] as? JsonObject)?.let {
                        // The nested energized object is decoded through
                        // EnergizedSettings.serializer. Any other form leaves this field null.
                        jsonDecoder.json.decodeFromJsonElement(EnergizedSettings.serializer, it) as EnergizedSettings?
                    },
                    (json["sg_c_w"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["sg_c_h"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["sg_c_bg"] as? JsonPrimitive)?.let {
                        (jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, it) as ColorWrapper).color
                    },
                    (json["sg_b_r"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["sg_b_t"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["sg_b_s"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["sg_t_space"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["sg_t_visible"] as? JsonPrimitive)?.booleanOrNull,
                    (json["sg_t_f"] as? JsonObject)?.let {
                        // Unlike the other style fields, the title font is never null; it defaults
                        // to STRFont().
                        jsonDecoder.json.decodeFromJsonElement(STRFont.serializer(), it)
                    } ?: STRFont(),
                    (json["sg_t_s"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["sg_t_lc"] as? JsonPrimitive)?.intOrNull,
                    (json["sg_t_a"] as? JsonPrimitive)?.let {
                        // The title alignment comes through TextAlignment.serializer, so an
                        // unknown name leaves it null when that serializer maps unknown names to
                        // null.
                        jsonDecoder.json.decodeFromJsonElement(TextAlignment.serializer, it) as TextAlignment?
                    },
                    (json["sg_border_unseen"] as? JsonArray)?.map {
                        (jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, it) as ColorWrapper).color
                    },
                    (json["sg_border_seen"] as? JsonArray)?.map {
                        (jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, it) as ColorWrapper).color
                    },
                    (json["sg_text_unseen"] as? JsonPrimitive)?.let {
                        (jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, it) as ColorWrapper).color
                    },
                    (json["sg_text_seen"] as? JsonPrimitive)?.let {
                        (jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, it) as ColorWrapper).color
                    },
                    (json["pin_i"] as? JsonPrimitive)?.let {
                        // The pin icon is decoded through PinIcon.serializer. Only a missing or
                        // non-primitive value skips that call and leaves the field null.
                        jsonDecoder.json.decodeFromJsonElement(PinIcon.serializer, it) as PinIcon?
                    },
                    (json["pin_bg"] as? JsonPrimitive)?.let {
                        (jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, it) as ColorWrapper).color
                    },
                    (json["pin_i_c"] as? JsonPrimitive)?.let {
                        (jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, it) as ColorWrapper).color
                    },
                    (json["pin_s"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["pin_r"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["pin_p"] as? JsonPrimitive)?.let {
                        // The pin and badge positions are both decoded by Position.serializer.
                        jsonDecoder.json.decodeFromJsonElement(Position.serializer, it) as Position?
                    },
                    (json["badge_t_s"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["badge_p"] as? JsonPrimitive)?.let {
                        jsonDecoder.json.decodeFromJsonElement(Position.serializer, it) as Position?
                    },
                    (json["animation"] as? JsonPrimitive)?.booleanOrNull?.let {
                        if (it) StoryGroupAnimation.BorderRotation else StoryGroupAnimation.Disabled
                    },
                    (json["progress_bg"] as? JsonPrimitive)?.let {
                        (jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, it) as ColorWrapper).color
                    },
                    (json["progress_fill"] as? JsonPrimitive)?.let {
                        (jsonDecoder.json.decodeFromJsonElement(ColorWrapper.serializer, it) as ColorWrapper).color
                    },
                    (json["story_title_visible"] as? JsonPrimitive)?.booleanOrNull,
                    (json["story_cover_visible"] as? JsonPrimitive)?.booleanOrNull,
                    (json["story_close_visible"] as? JsonPrimitive)?.booleanOrNull,
                    (json["s_h_s_visible"] as? JsonPrimitive)?.booleanOrNull
                )
            }

            // Only the exact string asc gives Ascending. Every other string gives Descending.
            3 -> {
                if (decoder.decodeString() == "asc") AnimationDirection.Ascending else AnimationDirection.Descending
            }

            // Only the exact string cta gives CTA. Every other string, including an empty one,
            // gives Sheet.
            4 -> {
                if (decoder.decodeString() == "cta") CtaType.CTA else CtaType.Sheet
            }

            // Color.parseColor throws IllegalArgumentException on a string it cannot read, and
            // nothing here catches it.
            5 -> {
                ColorWrapper(Color.parseColor(decoder.decodeString()))
            }

            // Decodes the top-level group list together with its style, ad, owner and nudge data.
            // A missing story_groups array throws.
            6 -> {
                val jsonDecoder = decoder as? JsonDecoder ?: throw Exception("No JsonDecoder found")

                val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject
                    ?: throw Exception("No jsonObject found")

                // Groups that fail to decode are left out and recorded by their index
                val errorMap = LinkedHashMap<Int, Exception>()

                val storyGroupList = (jsonObject["story_groups"] as? JsonArray)?.let { array ->
                    val groups = ArrayList<StoryGroupItem>()
                    array.forEachIndexed { index, element ->
                        val group = try {
                            jsonDecoder.json.decodeFromJsonElement(StoryGroupItem.serializer, element) as StoryGroupItem?
                        } catch (err: Exception) {
                            // The failure is printed and recorded, and the loop goes on to the
                            // next group. One bad group does not fail the whole list.
                            err.printStackTrace()
                            errorMap[index] = err
                            null
                        }
                        // A group that decodes to null without throwing is left out but not
                        // recorded in errorMap.
                        if (group != null) {
                            groups.add(group)
                        }
                    }
                    groups
                } ?: throw Exception("No Story Group")

                // Each of these sections is optional and stays null when its key is missing or not
                // an object.
                val style = (jsonObject["style"] as? JsonObject)?.let {
                    jsonDecoder.json.decodeFromJsonElement(GroupSettings.serializer, it) as GroupSettings?
                }

                val adData = (jsonObject["ad"] as? JsonObject)?.let {
                    jsonDecoder.json.decodeFromJsonElement(PageRequestSerializer, it)
                }

                val user = (jsonObject["user"] as? JsonObject)?.let {
                    jsonDecoder.json.decodeFromJsonElement(GroupListOwnerSerializer, it)
                }

                val nudgeSettings = (jsonObject["nudge_settings"] as? JsonObject)?.let {
                    jsonDecoder.json.decodeFromJsonElement(StoryGroupViewsCountSerializer, it)
                }

                // errorMap is passed as null when every group decoded, so callers can tell an
                // error-free list by a null value.
                PeltedorData(
                    storyGroupList,
                    adData,
                    user,
                    errorMap.ifEmpty { null },
                    style,
                    nudgeSettings,
                    jsonObject
                )
            }

            // Unknown strings map to Short, so this kind never yields null.
            7 -> {
                when (decoder.decodeString()) {
                    "long" -> StoryGroupType2.Long
                    "live" -> StoryGroupType2.Live
                    else -> StoryGroupType2.Short
                }
            }

            // The placement is stored as its ordinal, matching the encodeInt in serialize. An
            // out-of-range index such as -1 gives UpMiddle.
            8 -> {
                val values = TooltipPlacement.values()
                val index = decoder.decodeInt()
                if (index >= 0 && index <= values.lastIndex) values[index] else TooltipPlacement.UpMiddle
            }

            // Decodes the energized style. A non-object element returns null, and every field is
            // optional.
            9 -> {
                val jsonDecoder = decoder as? JsonDecoder
                    ?: throw Exception("EnergizedStyle Deserialize Exception: No JsonDecoder found")

                val json = jsonDecoder.decodeJsonElement() as? JsonObject ?: return null

                EnergizedSettings(
                    (json["t_w"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["t_h"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["t_r"] as? JsonPrimitive)?.content?.toFloatOrNull(),
                    (json["sg_c_t_p"] as? JsonPrimitive)?.let {
                        jsonDecoder.json.decodeFromJsonElement(VerticalPosition.serializer, it) as VerticalPosition?
                    },
                    (json["sg_c_visible"] as? JsonPrimitive)?.booleanOrNull
                )
            }

            // Decodes one story group. group_id, title, at least one icon URL and the stories
            // array are required, and any of them missing throws. Kind 6 catches exceptions per
            // group when decoding through StoryGroupItem.serializer.
            10 -> {
                val jsonDecoder = decoder as? JsonDecoder
                    ?: throw Exception("PeltedorGroupItem Deserialize Exception: No JsonDecoder found")

                val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject
                    ?: throw Exception("PeltedorGroupItem Deserialize Exception: No jsonObject found")

                // A type that is present goes through StoryGroupType's own deserializer. Only a
                // missing or non-primitive value falls back to Default.
                val groupType = (jsonObject["type"] as? JsonPrimitive)?.let { json ->
                    jsonDecoder.json.decodeFromJsonElement(
                        StoryGroupType.StoryGroupTypeDeserializer.serializer(),
                        json
                    )
                } ?: StoryGroupType.Default

                // The id must parse as an Int and is then turned back into text. For example, 42
                // gives "42", while 4.2 throws the missing-group_id exception.
                val id = (jsonObject["group_id"] as? JsonPrimitive)?.intOrNull?.toString()
                    ?: throw Exception("PeltedorGroupItem Deserialize Exception: No group_id found")

                val title = (jsonObject["title"] as? JsonPrimitive)?.contentOrNull
                    ?: throw Exception("PeltedorGroupItem Deserialize Exception: No title found")

                val iconImageUrl =
                    (jsonObject["icon_image_url"] as? JsonPrimitive)?.contentOrNull

                val iconVideoUrl =
                    (jsonObject["icon_video_url"] as? JsonPrimitive)?.contentOrNull

                val iconThumbnailUrl =
                    (jsonObject["icon_thumbnail_url"] as? JsonPrimitive)?.contentOrNull

                // A group needs a non-empty image or video URL, or a thumbnail URL that is not
                // blank. A thumbnail made only of spaces counts as missing, but an image URL made
                // only of spaces passes.
                if (iconImageUrl.isNullOrEmpty() && iconVideoUrl.isNullOrEmpty() && iconThumbnailUrl.isNullOrBlank()) {
                    throw Exception("PeltedorGroupItem Deserialize Exception: No media url found")
                }

                // Each story records its position in the array. A story that fails to decode
                // throws out of the whole group.
                val stories = (jsonObject["stories"] as? JsonArray)?.mapIndexed { index, elem ->
                    val story = jsonDecoder.json.decodeFromJsonElement(PeltedorItem.serializer, elem) as PeltedorItem
                    story.index = index

                    story
                }?.toMutableList()
                    ?: throw Exception("PeltedorListGroupItem Deserialize Exception: No stories found")

                val pinned = (jsonObject["pinned"] as? JsonPrimitive)?.booleanOrNull ?: false

                // The date is parsed the same way as a story's end_date. Unreadable text throws
                // ParseException out of the group.
                val expireAt = (jsonObject["end_date"] as? JsonPrimitive)?.contentOrNull?.let {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val parsedDate = dateFormat.parse(it)

                    parsedDate?.time
                }

                // Icons without a usable value fall back to the group's icon image
                val thematicIcons = (jsonObject["thematic_icons"] as? JsonObject)?.let { json ->
                    json.map {
                        // An icon with a null or non-primitive value takes iconImageUrl. That
                        // value may itself be null when only a video or thumbnail URL was given.
                        val value = (it.value as? JsonPrimitive)?.contentOrNull ?: iconImageUrl
                        it.key to value
                    }.toMap()
                }

                val groupCustomSettings = (jsonObject["style"] as? JsonObject)?.let { json ->
                    jsonDecoder.json.decodeFromJsonElement(GroupDisplaySettingsSerializer, json)
                }

                val name = (jsonObject["name"] as? JsonPrimitive)?.contentOrNull

                val nudge = (jsonObject["nudge"] as? JsonPrimitive)?.booleanOrNull ?: false

                // Products are grouped by their "i" value, each group in first-seen order
                val products = (jsonObject["products"] as? JsonObject)?.let { json ->
                    val tempCategorizedProducts = LinkedHashMap<String, MutableList<GroupProductInformation>>()
                    json.forEach {
                        val slideProducts = it.value as? JsonObject ?: return@forEach
                        val slideIndex = it.key
                        val itemKey = (slideProducts["i"] as? JsonPrimitive)?.contentOrNull ?: return@forEach
                        val productId = (slideProducts["pid"] as? JsonPrimitive)?.contentOrNull
                        val productGroupId = (slideProducts["pgid"] as? JsonPrimitive)?.contentOrNull
                        // The story number in s must be an integer and is turned into text.
                        // Otherwise the field stays null.
                        val storyId = (slideProducts["s"] as? JsonPrimitive)?.intOrNull?.toString()

                        val product = GroupProductInformation(
                            slideIndex,
                            productId,
                            productGroupId,
                            storyId
                        )

                        // add returns true when a list for this key already exists. The null check
                        // is only true for a new key, which then gets a list seeded with a fresh
                        // copy of the product.
                        if (tempCategorizedProducts[itemKey]?.add(product) == null) {
                            tempCategorizedProducts[itemKey] = mutableListOf(
                                GroupProductInformation(
                                    slideIndex,
                                    productId,
                                    productGroupId,
                                    storyId
                                )
                            )
                        }
                    }

                    // Only the grouped lists are returned. The i keys themselves are dropped, and
                    // only their first-seen order remains.
                    tempCategorizedProducts.values.toList()
                }

                val sponsored = (jsonObject["sponsored"] as? JsonObject)?.let {
                    jsonDecoder.json.decodeFromJsonElement(StoryGroupSponsoredDataSerializer, it)
                }

                // Non-string entries such as nested objects are dropped. JSON null entries are
                // dropped too, since contentOrNull returns null for them.
                val userFields = (jsonObject["user_fields"] as? JsonArray)?.mapNotNull { userField ->
                    (userField as? JsonPrimitive)?.contentOrNull
                }

                // The arguments are positional, so their order must match the StoryGroupItem
                // constructor.
                StoryGroupItem(
                    id,
                    title,
                    iconImageUrl,
                    iconVideoUrl,
                    iconThumbnailUrl,
                    stories,
                    groupType,
                    pinned,
                    expireAt,
                    thematicIcons,
                    groupCustomSettings,
                    name,
                    nudge,
                    userFields,
                    sponsored,
                    products
                )
            }

            11 -> decodePeltedorItem(decoder)

            12 -> decodePeltedorItemMedia(decoder)

            13 -> decodeRule(decoder)

            14 -> decodeLayerItem(decoder)

            // Any string is accepted and RuleType.SELECT is returned. The string still has to be
            // read so the decoder moves past the value.
            15 -> {
                // Only the select rule type exists
                decoder.decodeString()
                RuleType.SELECT
            }

            // The pin and star names map to PinIcon. Any other string gives null.
            16 -> {
                when (decoder.decodeString()) {
                    "pin" -> PinIcon.Pin
                    "star" -> PinIcon.Star
                    else -> null
                }
            }

            17 -> decodePosition(decoder)

            18 -> decodeProductData(decoder)

            // The fit and fill names map to SizingMode. Any other string gives null.
            19 -> {
                when (decoder.decodeString()) {
                    "fit" -> SizingMode.Fit
                    "fill" -> SizingMode.Fill
                    else -> null
                }
            }

            20 -> decodeProductLayerItem(decoder)

            21 -> decodeTextAlignment(decoder)

            else -> {
                // This branch serves every kind outside 0 to 21 and returns null for names other
                // than top, center and bottom.
                when (decoder.decodeString()) {
                    "top" -> VerticalPosition.Top
                    "center" -> VerticalPosition.Center
                    "bottom" -> VerticalPosition.Bottom
                    else -> null
                }
            }
        }
    }

    /**
     * Writes values back per kind. A value of the wrong type for the kind throws
     * ClassCastException from the cast.
     */
    override fun serialize(encoder: Encoder, value: Any?) {
        when (kind) {
            // A null CornerStyle is written as none. Kind 0 reads that back as null, since none is
            // not one of the four names.
            0 -> encoder.encodeString((value as CornerStyle?)?.value ?: "none")

            1 -> encoder.encodeString((value as AnimatedBy).value)

            2 -> {}

            3 -> encoder.encodeString((value as AnimationDirection).value)

            4 -> encoder.encodeString((value as CtaType).value)

            // All eight ARGB digits are written, zero-padded. For example, Color.BLACK (0xFF000000)
            // becomes "#ff000000" and transparent "#00000000", which Color.parseColor reads back in
            // kind 5.
            5 -> encoder.encodeString("#%08x".format((value as ColorWrapper).color))

            6 -> {}

            7 -> encoder.encodeString((value as StoryGroupType2).value)

            // The ordinal is written so that kind 8 reads it back by index into
            // TooltipPlacement.values().
            8 -> encoder.encodeInt((value as TooltipPlacement).ordinal)

            9 -> {}

            10 -> {}

            11 -> {}

            12 -> {}

            13 -> {}

            14 -> {}

            15 -> encoder.encodeString("select")

            // A null value writes nothing at all for this kind and for the other nullable kinds
            // below.
            16 -> {
                (value as PinIcon?)?.let {
                    encoder.encodeString(it.value)
                }
            }

            17 -> {
                (value as Position?)?.let {
                    encoder.encodeString(it.value)
                }
            }

            18 -> {
                // Only the map's keys are written, in insertion order. The empty lists kind 18
                // attached to them are not kept.
                val productInfoItems = (value as STRProductData).products.keys.toList()
                encoder.encodeSerializableValue(
                    ListSerializer(PeltedorProductInformationItemSerializer),
                    productInfoItems
                )
            }

            19 -> {
                (value as SizingMode?)?.let {
                    encoder.encodeString(it.value)
                }
            }

            20 -> {}

            21 -> {
                (value as TextAlignment?)?.let {
                    encoder.encodeString(it.value)
                }
            }

            else -> {
                (value as VerticalPosition?)?.let {
                    encoder.encodeString(it.value)
                }
            }
        }
    }

    /**
     * The descriptor is rebuilt on every access and must describe the same type that deserialize
     * returns for this kind.
     */
    override val descriptor: SerialDescriptor
        get() {
            return when (kind) {
                0 -> CornerStyle.descriptor
                1 -> AnimatedBy.descriptor
                2 -> GroupSettings.descriptor
                3 -> AnimationDirection.descriptor
                4 -> CtaType.descriptor
                5 -> ColorWrapper.descriptor
                6 -> PeltedorData.descriptor
                7 -> StoryGroupType2.descriptor
                8 -> TooltipPlacement.descriptor
                9 -> EnergizedSettings.descriptor
                10 -> StoryGroupItem.descriptor
                11 -> PeltedorItem.descriptor
                12 -> PeltedorItemMedia.descriptor
                13 -> Rule.descriptor
                // Kind 14 uses an empty class descriptor named "PeltedorLayerItem" rather than a
                // model descriptor.
                14 -> buildClassSerialDescriptor("PeltedorLayerItem") {}
                15 -> RuleType.descriptor
                16 -> PinIcon.descriptor
                17 -> Position.descriptor
                18 -> STRProductData.descriptor
                19 -> SizingMode.descriptor
                20 -> PeltedorProductLayerItem.descriptor
                21 -> TextAlignment.descriptor
                else -> VerticalPosition.descriptor
            }
        }
}
