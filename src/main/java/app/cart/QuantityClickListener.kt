/*
 * Handles taps on a cart row's quantity arrows: action 0 asks for one fewer, any other action for
 * one more. Each tap sets button state 2 first, then calls onUpdateCart with a changed copy, the
 * delta and a completion block that sets state 1.
 */
package app.cart

import android.view.View

class QuantityClickListener(
    private val owner: CartItemView,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // With no item bound, the tap is ignored and button state is left untouched.
                val oldItem = owner.cartItem ?: return
                CartItemView.setButtonState(owner, 2, false)
                owner.onUpdateCart?.invoke(
                    oldItem.copy(
                        quantity = oldItem.quantity - 1,
                    ),
                    -1,
                ) {
                    CartItemView.setButtonState(owner, 1, false)
                }
            }

            else -> {
                val oldItem = owner.cartItem ?: return
                CartItemView.setButtonState(owner, 2, true)
                owner.onUpdateCart?.invoke(
                    oldItem.copy(
                        quantity = oldItem.quantity + 1,
                    ),
                    1,
                ) {
                    CartItemView.setButtonState(owner, 1, true)
                }
            }
        }
    }
}
