package com.appsamurai.peltedor.config

import com.appsamurai.peltedor.data.managers.product.STRProductItem
import pricing.PriceFormatter

/**
 * Products in stories: whether a segment fallback is asked for, whether the cart is on, and the
 * host's product feed by automated-shoppable group name.
 */
class PeltedorProductConfig private constructor(
    private val fallbackEnabled: Boolean,
    val isCartEnabled: Boolean,
    val feed: Map<String, List<STRProductItem>>?,
) {
    var priceFormatter: PriceFormatter? = null

    fun isFallbackEnabled(): Boolean = fallbackEnabled

    class Builder {
        private var fallbackEnabled = false
        private var cartEnabled = false
        private var feed: Map<String, List<STRProductItem>>? = null

        fun setFallbackAvailability(enabled: Boolean) = apply { fallbackEnabled = enabled }

        fun setCartAvailability(enabled: Boolean) = apply { cartEnabled = enabled }

        fun setRalriRel(feed: Map<String, List<STRProductItem>>) = apply { this.feed = feed }

        fun build() = PeltedorProductConfig(fallbackEnabled, cartEnabled, feed)
    }
}
