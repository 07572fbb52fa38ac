/*
 * Two ways to size content, fit and fill, each holding its lowercase string in value.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;
import peltedor.deserializers.SizingModeSerializer;

@Serializable(with = SizingModeSerializer.class)
public enum SizingMode {
    Fit("fit"),
    Fill("fill");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(19);

    /**
     * The serial name is "Sizing", which is shorter than the enum's Java name, SizingMode.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Sizing", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private SizingMode(String str) {
        this.value = str;
    }

}
