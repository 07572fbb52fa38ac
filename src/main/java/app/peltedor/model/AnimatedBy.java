/*
 * Units an animation can step through (box, line, word or letter), each constant carrying its
 * lowercase string in value, e.g. Word holds "word".
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;
import peltedor.deserializers.AnimatedBySerializer;

@Serializable(with = AnimatedBySerializer.class)
public enum AnimatedBy {
    Box("box"),
    Line("line"),
    Word("word"),
    Letter("letter");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(1);

    /**
     * Describes the type to kotlinx.serialization as a single primitive string named "AnimatedBy",
     * not as a structured object.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("AnimatedBy", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private AnimatedBy(String str) {
        this.value = str;
    }
}
