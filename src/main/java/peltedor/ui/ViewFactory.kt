/*
 * Builds one of three views for a ProductLayer on each call. It takes config, product and cart
 * from the owner and wires each view's callback back to it.
 */
package peltedor.ui

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.cart.CartListView
import com.appsamurai.peltedor.R
import kotlin.jvm.internal.Lambda

class ViewFactory(
    private val context: Context,
    private val owner: ProductLayer,
    private val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> {
            ProductSheetView(context, owner.config, owner.product, owner.cart).apply {
                // Checkout is routed through ViewActionRunnable kind 0, so it ends in
                // owner.updateState(2).
                onGoToCheckout = ViewActionRunnable(owner, 0)
            }
        }
        1 -> {
            CartListView(context, owner.config).apply {
                // The handler receives the list view itself along with the owner.
                onUpdateCart = CartUpdateHandler(owner, this)
            }
        }
        else -> {
            AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(R.drawable.str_ic_product_layer)
                setOnClickListener(ClickListener(owner, 1))
            }
        }
    }
}
