package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public enum AnimatedBy {
    Box("box"),
    Line("line"),
    Word("word"),
    Letter("letter");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(1);

    public static final Zd.h0_2 descriptor = z5.c_2.a("AnimatedBy", Xd.e_2.k);
    public final String value;

    private AnimatedBy(String str) {
        this.value = str;
    }
}
