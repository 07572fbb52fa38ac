package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public final class Rule {
    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(13);
    public static final Zd.h0_2 descriptor = z5.c_2.a("Rule", Xd.e_2.k);
    public int payload;
    public RuleType type;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rule)) {
            return false;
        }
        Rule rule = (Rule) obj;
        // Comparing with != allows a null type here without throwing.
        if (this.type != rule.type) {
            return false;
        }
        if (this.payload == rule.payload) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the type hash plus the payload. This throws when type is null, so
        // set type before hashing.
        return Integer.hashCode(this.payload) + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return com.mbridge.msdk.c.b.c_2.l(new StringBuilder("Rule(type=").append(this.type).append(", payload="), this.payload, ')');
    }
}
