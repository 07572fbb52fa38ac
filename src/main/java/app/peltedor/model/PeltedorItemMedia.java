package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

import java.util.ArrayList;
import java.util.List;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public final class PeltedorItemMedia {
    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(12);
    public static final Zd.h0_2 descriptor = z5.c_2.a("PeltedorItemMedia", Xd.e_2.k);
    public final ArrayList layers;
    public String label;
    public List items;

    public PeltedorItemMedia(ArrayList arrayList) {
        this.layers = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeltedorItemMedia)) {
            return false;
        }
        if (!this.layers.equals(((PeltedorItemMedia) obj).layers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Changing the list contents changes this hash, so do not mutate layers while the instance
        // sits in a hash-based set or map.
        return this.layers.hashCode();
    }

    @Override
    public final String toString() {
        return "PeltedorItemMedia(layers=" + this.layers + ")";
    }
}
