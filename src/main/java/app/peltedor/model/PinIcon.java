package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public enum PinIcon {
    Pin("pin"),
    Star("star");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(16);

    public static final Zd.h0_2 descriptor = z5.c_2.a("PinIcon", Xd.e_2.k);
    public final String value;

    private PinIcon(String str) {
        this.value = str;
    }
}
