package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public enum RuleType {
    /**
     * SELECT is the only constant, and it carries no separate string value.
     */
    SELECT;

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(15);
    public static final Zd.h0_2 descriptor = z5.c_2.a("RuleType", Xd.e_2.k);
}
