package com.appsamurai.peltedor.data.managers.product

/**
 * The host's refusal of a cart change, with the message to show.
 */
data class STRCartEventResult(val failMessage: String?)
