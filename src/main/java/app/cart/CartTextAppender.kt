/*
 * Continues a cart-summary chain for item index, given the image loaded for it or null if loading
 * failed. It swaps that item's placeholder for the drawable and adds ", " unless this is the last
 * item. It then has the owner append from index + 1.
 */
package app.cart

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder

class CartTextAppender(private val index: Int, private val items: List<*>, private val builder: SpannableStringBuilder, private val owner: CartItemView, private val textSize: Float, private val spanStyle: ((Any?) -> Any?)?) :
    (Any?) -> Unit {
    override fun invoke(loaded: Any?) {
        val drawable = loaded as Drawable?
        if (drawable != null) {
            val soldOutKey = "${index}PLACE_HOLDER"
            owner.replacePlaceholder(
                key = soldOutKey,
                builder = builder,
                textSize = textSize,
                drawable = drawable,
            )
        }
        if (index != items.lastIndex) {
            builder.append(", ")
        }
        owner.appendCartItems(index = index + 1, builder = builder, textSize = textSize, cartItemList = items, spanStyle = spanStyle)
    }
}
