/*
 * Immutable holder of one int color that compares, hashes and prints by that int alone. It is
 * declared to kotlinx.serialization as a primitive string named "ColorWrapper".
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.ColorWrapperSerializer;
import peltedor.deserializers.PeltedorTypeDeserializer;

@Serializable(with = ColorWrapperSerializer.class)
public final class ColorWrapper {
    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(5);
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("ColorWrapper", PrimitiveKind.STRING.INSTANCE);
    public final int color;

    public ColorWrapper(int i) {
        this.color = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorWrapper)) {
            return false;
        }
        return this.color == ((ColorWrapper) obj).color;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int unchanged, so wrappers that are equal under equals also
        // hash alike, e.g. color 255 hashes to 255.
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        // Builds text such as "ColorWrapper(color=255)", printing the raw int in decimal.
        return new StringBuilder("ColorWrapper(color=").append(this.color).append(')').toString();
    }
}
