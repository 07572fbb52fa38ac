/*
 * Extends PeltedorLayer with a mutable adView field for the ad's view.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;

import com.appsamurai.peltedor.ad.PeltedorAdView;

@Serializable
public final class PeltedorAdItem extends PeltedorLayer {
    public PeltedorAdView adView;
}
