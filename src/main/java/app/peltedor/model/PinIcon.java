/*
 * Choice of pin marker icon, pin or star, each constant holding its lowercase string in value,
 * with a primitive string descriptor named "PinIcon".
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Serializable(with = PeltedorTypeDeserializer.class)
public enum PinIcon {
    Pin("pin"),
    Star("star");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(16);

    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("PinIcon", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private PinIcon(String str) {
        this.value = str;
    }
}
