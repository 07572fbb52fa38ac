/*
 * Nine anchor points on a three-by-three grid: top, middle and bottom rows crossed with left,
 * center and right columns. Each constant holds a snake_case string in value, such as
 * "bottom_center". The middle row drops the row prefix, so Left holds just "left".
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;
import peltedor.deserializers.PositionSerializer;

@Serializable(with = PositionSerializer.class)
public enum Position {
    TopLeft("top_left"),
    TopCenter("top_center"),
    TopRight("top_right"),
    Left("left"),
    Center("center"),
    Right("right"),
    BottomLeft("bottom_left"),
    BottomCenter("bottom_center"),
    BottomRight("bottom_right");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(17);

    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Position", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private Position(String str) {
        this.value = str;
    }
}
