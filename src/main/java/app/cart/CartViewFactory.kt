/*
 * Builds one of three quantity controls for a cart row, chosen by kind: 0 a decrease arrow, 1 an
 * increase arrow, anything else a text view with the owner's current quantity. Each arrow sends
 * its clicks to a QuantityClickListener whose action number equals its kind.
 */
package app.cart

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class CartViewFactory(
    private val context: Context,
    private val owner: CartItemView,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 ->
                AppCompatImageView(context).apply {
                    setImageResource(R.drawable.str_ic_cart_arrow_down)
                    scaleType = ImageView.ScaleType.FIT_XY
                    // The decrease arrow starts disabled and dimmed to 30% opacity, unlike the
                    // increase arrow.
                    isEnabled = false
                    alpha = 0.3f
                    setOnClickListener(QuantityClickListener(owner, 0))
                }

            1 -> AppCompatImageView(context).apply {
                setImageResource(R.drawable.str_ic_cart_arrow_up)
                scaleType = ImageView.ScaleType.FIT_XY
                setOnClickListener(QuantityClickListener(owner, 1))
            }

            else -> AppCompatTextView(context, null).apply {
                isSingleLine = true
                // The quantity is read once, at creation; the text does not follow later changes
                // by itself.
                text = CartItemView.currentQuantity(owner).toString()
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.END
                includeFontPadding = false
                setHorizontallyScrolling(false)
                setTextColor(Color.BLACK)
            }
        }
    }
}
