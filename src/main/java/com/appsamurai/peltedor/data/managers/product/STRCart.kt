package com.appsamurai.peltedor.data.managers.product

/** The host's cart: its items and their totals. */
data class STRCart(
    val items: List<STRCartItem>,
    val totalPrice: Float,
    val oldTotalPrice: Float? = null,
    val currency: String,
)
