/*
 * Holds a product layer's settings with no nullable fields, so a built instance always has a value
 * for each setting. products maps each ProductInformation to a list of its entries. Creating and
 * decoding instances goes through the companion's shared deserializer, since the class carries no
 * @Serializable.
 */
package app.peltedor.model

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import peltedor.deserializers.PeltedorTypeDeserializer

/**
 * A product layer's products and the settings of its product sheet, cart button and success
 * sheet (PeltedorTypeDeserializer kind 20).
 */
internal data class PeltedorProductLayerItem(
    val products: Map<ProductInformation, List<Any>>,
    val ctaType: CtaType,
    val buttonText: String,
    val buttonBackgroundColor: ColorWrapper,
    val buttonTextColor: ColorWrapper,
    val buttonIconVisible: Boolean,
    val buttonIcon: String,
    val quantityVisible: Boolean,
    val descriptionVisible: Boolean,
    val salesPriceVisible: Boolean,
    val priceVisible: Boolean,
    val maxVariantCount: Int,
    val descriptionTitle: String,
    val successCartButtonText: String,
    val successBackButtonText: String,
    val successMessage: String,
    val successIconVisible: Boolean,
    val successCartButtonBackgroundColor: ColorWrapper,
    val successCartButtonTextColor: ColorWrapper,
    val successCartButtonIconVisible: Boolean,
    val successCartButtonIcon: String,
    val successBackButtonTextColor: ColorWrapper,
    val successBackButtonBackgroundColor: ColorWrapper,
    val checkoutButtonText: String,
    val totalText: String,
) {
    /**
     * The companion gives the deserializer and the descriptor that decoding this type goes
     * through.
     */
    companion object {
        /**
         * One PeltedorTypeDeserializer with kind 20, shared by every decode.
         */
        val serializer = PeltedorTypeDeserializer(20)

        /**
         * Declares the type, named "PeltedorProductLayerItem", as a primitive of string kind.
         */
        val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PeltedorProductLayerItem", PrimitiveKind.STRING)
    }
}
