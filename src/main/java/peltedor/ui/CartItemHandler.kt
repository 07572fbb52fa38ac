/*
 * Two shared four-argument callbacks, one for cart items and one for product items, that check the
 * types of their arguments and return Unit.
 */
package peltedor.ui

import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import kotlin.jvm.internal.Lambda

// No-op item callbacks: the arguments are only type-checked.
class CartItemHandler(arity: Int, private val kind: Int) :
    Lambda<Any>(arity), Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * Each cast throws ClassCastException on a wrong type. Kind 0 accepts a null cart item, any
     * other kind needs a non-null product item, and p2 may be any Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any = when (kind) {
        0 -> {
            p1 as STRCartItem?
            (p2 as Number).toInt()
            p3 as Function1<*, *>
            p4 as Function1<*, *>
            Unit
        }
        else -> {
            p1 as STRProductItem
            (p2 as Number).toInt()
            p3 as Function1<*, *>
            p4 as Function1<*, *>
            Unit
        }
    }

    companion object {
        @JvmField
        val CART_INSTANCE = CartItemHandler(4, 0)

        @JvmField
        val PRODUCT_INSTANCE = CartItemHandler(4, 1)
    }
}
