package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public final class ColorWrapper {
    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(5);
    public static final Zd.h0_2 descriptor = z5.c_2.a("ColorWrapper", Xd.e_2.k);
    public final int color;

    public ColorWrapper(int i) {
        this.color = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorWrapper)) {
            return false;
        }
        return this.color == ((ColorWrapper) obj).color;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because both read only color.
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return com.mbridge.msdk.c.b.c_2.l(new StringBuilder("ColorWrapper(color="), this.color, ')');
    }
}
