package peltedor.ui

import android.os.Handler
import android.os.Looper
import app.cart.CartListView
import com.appsamurai.peltedor.data.managers.product.STRCartItem

/**
 * Hands a cart row's quantity change to the host (the layer's onUpdateCart) and waits for its
 * answer: an accepted change shows the host's new cart in [cartList] and its count on the sheet;
 * either answer then calls the row's done on the main thread.
 */
internal class CartUpdateHandler(private val owner: ProductLayer, private val cartList: CartListView) :
    (STRCartItem, Int, () -> Unit) -> Unit {
    override fun invoke(item: STRCartItem, change: Int, done: () -> Unit) {
        val main = Handler(Looper.getMainLooper())
        owner.onUpdateCart(item, change, { cart ->
            main.post {
                if (cart != null) {
                    owner.cart = cart
                    cartList.setup(cart.items)
                    owner.sheet.showCount(cart)
                }
                done()
            }
        }, { main.post(done) })
    }
}
