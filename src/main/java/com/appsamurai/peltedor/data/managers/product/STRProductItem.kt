package com.appsamurai.peltedor.data.managers.product

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * A product of the host app's catalogue, as stories show it.
 */
@Serializable
data class STRProductItem(
    val productId: String,
    val productGroupId: String? = null,
    val title: String = "",
    val desc: String? = null,
    val price: Float,
    val salesPrice: Float? = null,
    val currency: String = "",
    val url: String? = null,
    val ctaText: String? = null,
    val imageUrls: List<String> = emptyList(),
    val variants: List<STRProductVariant> = emptyList(),
) {
    /**
     * A sales price below the regular price makes the regular one the struck-through old price.
     */
    /** Puts the product's fields into [builder], with the locale's [language] and [country] when known. */
    fun serialize(builder: JsonObjectBuilder, language: String?, country: String?) {
        Json.encodeToJsonElement(serializer(), this).jsonObject.forEach { (key, value) -> builder.put(key, value) }
        language?.let { builder.put("language", it) }
        country?.let { builder.put("country", it) }
    }

    fun hasSpecialPrice(): Boolean = salesPrice != null && salesPrice < price

    /**
     * Whether the other item shows the same: everything but its identity.
     */
    fun isContentSame(other: STRProductItem?): Boolean =
        other != null && title == other.title && desc == other.desc && price == other.price &&
            salesPrice == other.salesPrice && currency == other.currency && imageUrls == other.imageUrls
}
