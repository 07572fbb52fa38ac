package listeners

import app.peltedor.binding.PeltedorView
import com.appsamurai.peltedor.PeltedorProductListener
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import config.PeltedorPlatformView
import peltedor.core.SelectionState
import java.util.UUID

/**
 * The Flutter plugin's product listener (kind 11): a cart change goes to the Dart side with a new
 * response id, under which its answers wait in the platform view until approveCartChange or
 * rejectCartChange comes back.
 */
class ListenerDispatcher(private val plugin: PeltedorPlatformView, private val kind: Int) : PeltedorProductListener {
    override fun peltedorUpdateCartEvent(
        peltedorView: PeltedorView,
        event: SelectionState,
        cart: STRCart?,
        change: STRCartItem?,
        onSuccess: ((STRCart?) -> Unit)?,
        onFail: ((STRCartEventResult) -> Unit)?,
    ) {
        val responseId = UUID.randomUUID().toString()
        plugin.pendingCartAnswers[responseId] = Triple(change, onSuccess, onFail)
        plugin.channel.invokeMethod(
            "peltedorOnProductCartUpdated",
            mapOf(
                "event" to event.name, "cart" to PeltedorPlatformView.cartMap(cart),
                "change" to PeltedorPlatformView.cartItemMap(change), "responseId" to responseId,
            ),
            null,
        )
    }
}
