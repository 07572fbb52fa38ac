/*
 * Gives the feed's model classes fixed serializer names, and adds two hand-written serializers
 * that work only with a Json format. PageRequestSerializer reads the optional fields of the "ad"
 * object and records in a bit mask which ones were present. PeltedorAdSerializer reads past an ad
 * slot's JSON and always returns an empty PeltedorAdItem. Both cast the decoder or encoder to its
 * JSON form, so any other format fails with a ClassCastException.
 */
package peltedor.model

import app.peltedor.model.AnimationScheme
import app.peltedor.model.ButtonActionLayer
import app.peltedor.model.PageRequest
import app.peltedor.model.PeltedorAdItem
import app.peltedor.model.PeltedorCountdownLayer
import app.peltedor.model.PeltedorEmojiLayer
import app.peltedor.model.PeltedorEvents
import app.peltedor.model.PeltedorImageLayer
import app.peltedor.model.PeltedorImageQuizLayer
import app.peltedor.model.PeltedorLayout
import app.peltedor.model.PeltedorProductCardLayer
import app.peltedor.model.PeltedorProductCatalogLayer
import app.peltedor.model.PeltedorProductTagLayer
import app.peltedor.model.PeltedorPromoCodeLayer
import app.peltedor.model.PeltedorQuizLayer
import app.peltedor.model.PeltedorRatingLayer
import app.peltedor.model.PeltedorTextLayer
import app.peltedor.model.PeltedorVideoLayer
import app.peltedor.model.ProductInformation
import app.peltedor.model.StoryGroupItemStyle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/*
 * The serializers PeltedorTypeDeserializer reads the feed's parts with, by the names it uses.
 */

internal val AnimationSchemeSerializer = AnimationScheme.serializer()
/**
 * From here on, the names do not match the types: each value is the generated serializer of the
 * model class named on its right side.
 */
internal val GroupDisplaySettingsSerializer = StoryGroupItemStyle.serializer()
internal val GroupListOwnerSerializer = PeltedorLayout.serializer()
internal val StoryGroupViewsCountSerializer = PeltedorEvents.serializer()
internal val PeltedorProductInformationItemSerializer = ProductInformation.serializer()
internal val PeltedorButtonSerializer = ButtonActionLayer.serializer()
internal val PeltedorRatingSerializer = PeltedorRatingLayer.serializer()
internal val PeltedorTextSerializer = PeltedorTextLayer.serializer()
internal val PeltedorEmojiSerializer = PeltedorEmojiLayer.serializer()
internal val PeltedorImageSerializer = PeltedorImageLayer.serializer()
internal val PeltedorVideoSerializer = PeltedorVideoLayer.serializer()
internal val PeltedorCountdownSerializer = PeltedorCountdownLayer.serializer()
internal val PeltedorQuizSerializer = PeltedorQuizLayer.serializer()
internal val PeltedorImageQuizSerializer = PeltedorImageQuizLayer.serializer()
internal val PeltedorProductTagSerializer = PeltedorProductTagLayer.serializer()
internal val PeltedorProductCardSerializer = PeltedorProductCardLayer.serializer()
internal val PeltedorProductCatalogSerializer = PeltedorProductCatalogLayer.serializer()
internal val PeltedorPromoCodeSerializer = PeltedorPromoCodeLayer.serializer()

/**
 * The feed's "ad" object: min, max, limit and filter; a missing value takes PageRequest's default.
 */
object PageRequestSerializer : KSerializer<PageRequest> {
    // The descriptor names no elements, because both directions go through whole JSON elements
    // rather than field by field.
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PageRequest")

    override fun deserialize(decoder: Decoder): PageRequest {
        // This throws ClassCastException when the "ad" value is not a JSON object, for example an
        // array or null.
        val json = (decoder as JsonDecoder).decodeJsonElement() as JsonObject
        // A field that is absent, JSON null, an object or array, or not an integer (such as 1.5)
        // comes out as null and leaves its mask bit clear.
        val min = (json["min"] as? JsonPrimitive)?.intOrNull
        val max = (json["max"] as? JsonPrimitive)?.intOrNull
        val limit = (json["limit"] as? JsonPrimitive)?.intOrNull
        // A filter of any type other than an array counts as missing, while an empty array still
        // counts as present.
        val filter = json["filter"] as? JsonArray
        // Bits 1, 2, 4 and 8 mark min, max, limit and filter. For example, {"max": 5, "filter":
        // []} gives 2 or 8 = 10.
        val mask = (if (min != null) 1 else 0) or (if (max != null) 2 else 0) or
            (if (limit != null) 4 else 0) or (if (filter != null) 8 else 0)
        return PageRequest(mask, min, max, limit, filter)
    }

    // min, max and limit are always written, as JSON null when unset, while filter is left out
    // when null. Reading the result back gives the same values and mask.
    override fun serialize(encoder: Encoder, value: PageRequest) {
        (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
            put("min", value.min)
            put("max", value.max)
            put("limit", value.limit)
            value.filter?.let { put("filter", it) }
        })
    }
}

/**
 * An ad layer: its slot has no settings in the feed, and the ad view is filled in later.
 */
object PeltedorAdSerializer : KSerializer<PeltedorAdItem> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PeltedorAdItem")

    /**
     * The element is decoded only to consume it, so any fields the slot carries are ignored.
     */
    override fun deserialize(decoder: Decoder): PeltedorAdItem {
        (decoder as JsonDecoder).decodeJsonElement()
        return PeltedorAdItem()
    }

    /**
     * It writes an empty object, which deserialize accepts back.
     */
    override fun serialize(encoder: Encoder, value: PeltedorAdItem) {
        (encoder as JsonEncoder).encodeJsonElement(JsonObject(emptyMap()))
    }
}
