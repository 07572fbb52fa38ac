package com.appsamurai.peltedor.ad

/** Hands the ad views that ad groups show; the host's ad integration answers through the listener. */
fun interface PeltedorAdViewListener {
    fun onLoad(adView: PeltedorAdView)
}

/** The host's source of ad views: asked for one each time an ad group needs it. */
fun interface PeltedorAdViewProvider {
    fun onRequest(listener: PeltedorAdViewListener)
}
