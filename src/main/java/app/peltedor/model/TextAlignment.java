/*
 * Text alignment options start, center and end, each holding its lowercase string in value.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;
import peltedor.deserializers.TextAlignmentSerializer;

@Serializable(with = TextAlignmentSerializer.class)
public enum TextAlignment {
    Start("start"),
    Center("center"),
    End("end");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(21);

    /**
     * Described to kotlinx.serialization as a primitive string named "TextAlignment", matching the
     * enum's Java name.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("TextAlignment", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private TextAlignment(String str) {
        this.value = str;
    }
}
