package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public enum TextAlignment {
    Start("start"),
    Center("center"),
    End("end");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(21);

    public static final Zd.h0_2 descriptor = z5.c_2.a("TextAlignment", Xd.e_2.k);
    public final String value;

    private TextAlignment(String str) {
        this.value = str;
    }
}
