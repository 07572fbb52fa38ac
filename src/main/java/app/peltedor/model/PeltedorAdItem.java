package app.peltedor.model;

import com.appsamurai.peltedor.ad.PeltedorAdView;

@Vd.h_2
public final class PeltedorAdItem extends PeltedorLayer {
    /**
     * adView has no initializer, so it is null until something assigns it.
     */
    public PeltedorAdView adView;
}
