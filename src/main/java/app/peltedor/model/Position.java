package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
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

    public static final Zd.h0_2 descriptor = z5.c_2.a("Position", Xd.e_2.k);
    public final String value;

    private Position(String str) {
        this.value = str;
    }
}
