package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public enum AnimationDirection {
    Ascending("asc"),
    Descending("desc");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(3);

    public static final Zd.h0_2 descriptor = z5.c_2.a("AnimationDirection", Xd.e_2.k);
    public final String value;

    private AnimationDirection(String str) {
        this.value = str;
    }
}
