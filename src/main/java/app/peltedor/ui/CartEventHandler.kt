/*
 * Turns asynchronous results into presenter or holder actions. Branches 0 and 1 report a failed or
 * successful cart add through the presenter's events, with the stored cart item, quantity and
 * layer item, then forward the result to callback. The other branch takes an optional ImageData
 * preview: it passes a present image on, or records an error and hands a color drawable to a
 * fallback function.
 */
package app.peltedor.ui

import peltedor.core.SelectionState
import android.graphics.drawable.ColorDrawable
import app.peltedor.model.PeltedorLayerItem
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRCartItem

class CartEventHandler : (Any?) -> Unit {

    /**
     * Fields are loosely typed because the two constructors store different kinds: owner is a
     * StoryGroupPresenter or a PeltedorHolder, and item is a cart item or a fallback function.
     */
    private val owner: Any
    private val item: Any?
    private val value: Int
    private val extra: Any
    private val callback: (Any?) -> Unit
    private val switchId: Int

    /**
     * Only switchId 0 and 1 reach the cart branches; any other value takes the image branch, which
     * casts owner to PeltedorHolder.
     */
    internal constructor(
        owner: StoryGroupPresenter,
        item: STRCartItem,
        value: Int,
        extra: PeltedorLayerItem,
        callback: (Any?) -> Unit,
        switchId: Int,
    ) {
        this.switchId = switchId
        this.owner = owner
        this.item = item
        this.value = value
        this.extra = extra
        this.callback = callback
    }

    /**
     * Always selects the image branch. The first callback is stored in item as the fallback that
     * receives a ColorDrawable, callback2 receives a present image, and value is the fallback
     * color int.
     */
    constructor(owner: PeltedorHolder, callback: (Any?) -> Unit, extra: Any, value: Int, callback2: (Any?) -> Unit) {
        switchId = 2
        this.owner = owner
        item = callback
        this.extra = extra
        this.value = value
        this.callback = callback2
    }

    override fun invoke(o: Any?): Unit {
        when (switchId) {
            0 -> {
                val result = o as STRCartEventResult
                val h = owner as StoryGroupPresenter
                val events = h.events
                // On failure the event carries the stored cart item and quantity; the
                // STRCartEventResult itself is only forwarded to callback.
                val eb = SelectionState.ProductCartAddFailed
                val stor = h.peltedorGroupItem
                val story = StoryGroupPresenter.storyItem(h)
                val k1 = extra as PeltedorLayerItem
                val cart = h.cart
                val items = item
                val num = value
                events.sendCartEvent(eb, items as STRCartItem, num, stor, story, k1, cart, h)
                callback.invoke(result)
                return
            }

            1 -> {
                val result = o as STRCart
                val h = owner as StoryGroupPresenter
                val events = h.events
                // Mirrors the failure branch, but sends ProductCartAdded and forwards the updated
                // STRCart.
                val eb = SelectionState.ProductCartAdded
                val stor = h.peltedorGroupItem
                val story = StoryGroupPresenter.storyItem(h)
                val k1 = extra as PeltedorLayerItem
                val cart = h.cart
                val items = item
                val num = value
                events.sendCartEvent(eb, items as STRCartItem, num, stor, story, k1, cart, h)
                callback.invoke(result)
                return
            }

            else -> {
                val result = o as ImageData?

                // no preview image: record the error and fall back to a plain color
                if (result == null) {
                    val e = Throwable("Preview doesn't contain base64 image")
                    val h = owner as PeltedorHolder
                    h.errors.add(e)
                    h.reportErrors()
                    // value is used as an ARGB color int for the placeholder drawable.
                    val e2 = ColorDrawable(value)
                    (item as (Any?) -> Unit).invoke(e2)
                    return
                }

                callback.invoke(result)
                return
            }
        }
    }
}
