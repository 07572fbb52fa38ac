/*
 * Kinds of rule, with SELECT as the sole constant, described to kotlinx.serialization as a
 * primitive string named "RuleType".
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Serializable(with = PeltedorTypeDeserializer.class)
public enum RuleType {
    SELECT;

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(15);
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("RuleType", PrimitiveKind.STRING.INSTANCE);
}
