/*
 * Vertical placement choices top, center and bottom, each holding its lowercase string in value
 * and described as a primitive string named "VerticalPosition".
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Serializable(with = PeltedorTypeDeserializer.class)
public enum VerticalPosition {
    Top("top"),
    Center("center"),
    Bottom("bottom");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(22);

    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("VerticalPosition", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private VerticalPosition(String str) {
        this.value = str;
    }
}
