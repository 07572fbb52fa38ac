/*
 * Story group kinds short, long and live, each keeping its lowercase string in value.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Serializable(with = PeltedorTypeDeserializer.class)
public enum StoryGroupType2 {
    Short("short"),
    Long("long"),
    Live("live");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(7);

    /**
     * The serial name is "StoryGroupType", without the trailing 2 of the Java enum name.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("StoryGroupType", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private StoryGroupType2(String str) {
        this.value = str;
    }
}
