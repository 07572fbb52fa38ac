package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public enum SizingMode {
    Fit("fit"),
    Fill("fill");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(19);

    public static final Zd.h0_2 descriptor = z5.c_2.a("Sizing", Xd.e_2.k);
    public final String value;

    private SizingMode(String str) {
        this.value = str;
    }

}
