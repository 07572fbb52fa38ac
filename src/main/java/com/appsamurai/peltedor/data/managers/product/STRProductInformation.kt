package com.appsamurai.peltedor.data.managers.product

/**
 * Which product a story refers to.
 */
data class STRProductInformation(val productId: String?, val productGroupId: String?)
