package com.appsamurai.peltedor

import app.peltedor.binding.PeltedorView
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import peltedor.core.SelectionState

/**
 * What the host hears of products in stories. A cart change waits for the host's answer: the
 * new cart through [onSuccess], or a refusal through [onFail].
 */
interface PeltedorProductListener {
    fun peltedorUpdateCartEvent(
        peltedorView: PeltedorView,
        event: SelectionState,
        cart: STRCart?,
        change: STRCartItem?,
        onSuccess: ((STRCart?) -> Unit)?,
        onFail: ((STRCartEventResult) -> Unit)?,
    )
}
