package com.appsamurai.peltedor.data.managers.product

/**
 * A line of the cart: a product, how many, and what they cost (before a sale too).
 */
data class STRCartItem(
    val item: STRProductItem,
    val quantity: Int,
    val totalPrice: Float? = null,
    val oldTotalPrice: Float? = null,
)
