/*
 * Holds optional product identifiers. Equality and hashing consider only productId and
 * productGroupId, so two values that differ only in id are equal.
 */
package app.peltedor.model

import kotlinx.serialization.Serializable

@Serializable
internal class ProductInformation(
    val id: String? = null,
    val productId: String? = null,
    val productGroupId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return productGroupId == (other as? ProductInformation)?.productGroupId &&
                productId == (other as? ProductInformation)?.productId
    }

    /**
     * Null ids hash as 0 through Kotlin's nullable hashCode; for example, both null gives 0 * 31 +
     * 0 = 0.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result *= 31
        result += productGroupId.hashCode()
        return result
    }

    override fun toString(): String =
        "ProductInformation(id=$id, productId=$productId, productGroupId=$productGroupId)"
}
