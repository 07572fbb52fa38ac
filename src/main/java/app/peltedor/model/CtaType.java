package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public enum CtaType {
    CTA("cta"),
    Sheet("sheet");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(4);

    public static final Zd.h0_2 descriptor = z5.c_2.a("CTAType", Xd.e_2.k);
    public final java.lang.String value;

    private CtaType(String str) {
        this.value = str;
    }
}
