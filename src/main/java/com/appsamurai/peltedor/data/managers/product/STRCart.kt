package com.appsamurai.peltedor.data.managers.product

/**
 * The host's cart as it answers a cart change: its lines and totals.
 */
data class STRCart(
    val items: List<STRCartItem>,
    val totalPrice: Float,
    val oldTotalPrice: Float? = null,
    val currency: String = "",
)
