package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public enum StoryGroupType2 {
    Short("short"),
    Long("long"),
    Live("live");

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(7);

    public static final Zd.h0_2 descriptor = z5.c_2.a("StoryGroupType", Xd.e_2.k);
    public final String value;

    private StoryGroupType2(String str) {
        this.value = str;
    }
}
