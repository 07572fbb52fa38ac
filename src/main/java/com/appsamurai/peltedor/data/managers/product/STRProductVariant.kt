package com.appsamurai.peltedor.data.managers.product

import kotlinx.serialization.Serializable

/**
 * One choice of a product's variant (a size, a colour); [sortId] orders the choices.
 */
@Serializable
data class STRProductVariant(
    val name: String,
    val value: String,
    val sortId: Int? = null,
    val isEnabled: Boolean = true,
)
