/*
 * Two orderings for an animation, ascending or descending, where each constant keeps a short
 * string code in value, e.g. Descending holds "desc".
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;
import peltedor.deserializers.AnimationDirectionSerializer;

@Serializable(with = AnimationDirectionSerializer.class)
public enum AnimationDirection {
    Ascending("asc"),
    Descending("desc");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(3);

    /**
     * The primitive STRING kind means the type is described as one string value, named
     * "AnimationDirection", rather than as an object with fields.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("AnimationDirection", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private AnimationDirection(String str) {
        this.value = str;
    }
}
