/*
 * Media item built from an ordered list of layers, plus a mutable label and an untyped items list.
 * Equality, hashing and the text form look only at layers, so two media with the same layers but a
 * different label or different items are equal.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import kotlinx.serialization.KSerializer;
import peltedor.deserializers.KindSerializer;
import peltedor.deserializers.PeltedorTypeDeserializer;

import java.util.ArrayList;
import java.util.List;

@Serializable(with = PeltedorTypeDeserializer.class)
public final class PeltedorItemMedia {
    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(12);
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("PeltedorItemMedia", PrimitiveKind.STRING.INSTANCE);
    public final ArrayList<PeltedorLayerItem> layers;
    public String label;
    public List items;

    /**
     * Returns a new KindSerializer built with 12 on each call. The static field of the same name
     * is a separate PeltedorTypeDeserializer; Java keeps field names and method names apart.
     */
    public static KSerializer<PeltedorItemMedia> serializer() {
        return new KindSerializer<>(12);
    }

    public PeltedorItemMedia(ArrayList<PeltedorLayerItem> arrayList) {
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
        // Delegates to ArrayList.equals, which compares the layers element by element and in
        // order.
        if (!this.layers.equals(((PeltedorItemMedia) obj).layers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.layers.hashCode();
    }

    @Override
    public final String toString() {
        return "PeltedorItemMedia(layers=" + this.layers + ")";
    }
}
