package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public enum VerticalPosition {
    Top("top"),
    Center("center"),
    Bottom("bottom");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(22);

    public static final Zd.h0_2 descriptor = z5.c_2.a("VerticalPosition", Xd.e_2.k);
    public final String value;

    private VerticalPosition(String str) {
        this.value = str;
    }
}
