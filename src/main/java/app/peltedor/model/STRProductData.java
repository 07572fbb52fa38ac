package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

import java.util.LinkedHashMap;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public final class STRProductData {
    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(18);

    public static final Zd.h0_2 descriptor = z5.c_2.a("STRProductData", Xd.e_2.k);
    public final LinkedHashMap products;

    public STRProductData(LinkedHashMap linkedHashMap) {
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
        // Map equality ignores insertion order, so the same entries added in a different order
        // still compare equal.
        if (this.products.equals(((STRProductData) obj).products)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.products.hashCode();
    }

    @Override
    public final String toString() {
        return "STRProductData(products=" + this.products + ")";
    }
}
