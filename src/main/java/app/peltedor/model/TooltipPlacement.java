package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public enum TooltipPlacement {
    UpRight,
    UpMiddle,
    UpLeft,
    DownLeft,
    DownMiddle,
    DownRight;

    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(8);

    public static final Zd.h0_2 descriptor = z5.c_2.a("TooltipPlacement", Xd.e_2.h);

    /**
     * True only for DownLeft, DownMiddle and DownRight. Every Up placement returns false.
     */
    public final boolean isBottomSide() {
        return ec.j_2.G1(new TooltipPlacement[]{DownRight, DownMiddle, DownLeft}, this);
    }
}
