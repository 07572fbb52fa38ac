/*
 * Product data held as a map from ProductInformation to lists of untyped values. Equality, hashing
 * and the text form all delegate to that map.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;

import java.util.LinkedHashMap;
import java.util.List;

@Serializable(with = PeltedorTypeDeserializer.class)
public final class STRProductData {
    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(18);

    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("STRProductData", PrimitiveKind.STRING.INSTANCE);
    /**
     * LinkedHashMap keeps insertion order for iteration and toString, but map equality ignores
     * order, so two instances holding the same entries in different orders are equal.
     */
    public final LinkedHashMap<ProductInformation, List<Object>> products;

    public STRProductData(LinkedHashMap<ProductInformation, List<Object>> linkedHashMap) {
        this.products = linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof STRProductData)) {
            return false;
        }
        if (this.products.equals(((STRProductData) obj).products)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // AbstractMap.hashCode sums the hashes of its entries, so the result does not depend on
        // order and stays consistent with equals.
        return this.products.hashCode();
    }

    @Override
    public final String toString() {
        return "STRProductData(products=" + this.products + ")";
    }
}
