/*
 * Six tooltip placements, three Up and three Down, with no string values attached. Unlike the
 * other model enums, its descriptor declares an INT primitive kind instead of a string.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;
import peltedor.deserializers.TooltipPlacementSerializer;

@Serializable(with = TooltipPlacementSerializer.class)
public enum TooltipPlacement {
    UpRight,
    UpMiddle,
    UpLeft,
    DownLeft,
    DownMiddle,
    DownRight;

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(8);

    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("TooltipPlacement", PrimitiveKind.INT.INSTANCE);

    /**
     * Returns true only for DownLeft, DownMiddle and DownRight. It builds a three-element list on
     * each call and searches that list.
     */
    public final boolean isBottomSide() {
        return java.util.Arrays.asList(DownRight, DownMiddle, DownLeft).contains(this);
    }
}
