/*
 * Two call-to-action kinds, cta and sheet, each holding its lowercase string in value.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Serializable(with = PeltedorTypeDeserializer.class)
public enum CtaType {
    CTA("cta"),
    Sheet("sheet");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(4);

    /**
     * The serial name is "CTAType", which is spelled differently from the enum's Java name
     * CtaType.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("CTAType", PrimitiveKind.STRING.INSTANCE);
    public final java.lang.String value;

    private CtaType(String str) {
        this.value = str;
    }
}
