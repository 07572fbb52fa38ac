/*
 * Shows one cart line and rebuilds its title as spanned text with an inline product icon. Setting
 * cartItem fills in the quantity and prices, enables the buttons again and starts appendCartItems.
 * That method appends the line's placeholder key and text, then loads the first image through
 * Glide. A CartTextAppender built for that index carries the chain on, and after the last line the
 * leftover keys are removed and the text goes to the final callback. replacePlaceholder swaps a
 * key for an ImageSpan sized to the text height.
 */
package app.cart

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.lambda.LambdaDispatcher
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import peltedor.ui.LayoutFactory
import product.DefaultPriceFormatter
import util.dpToPx

/**
 * One cart line: the product's icon, quantity and title, its total (and struck-through total
 * before a sale), and the − and + buttons around the quantity.
 */
class CartItemView(context: Context, private val config: PeltedorConfig) : LinearLayout(context) {
    /**
     * The adapter assigns this on every bind; the Int is the quantity passed with the item.
     */
    var onUpdateCart: ((STRCartItem, Int, () -> Unit) -> Unit)? = null

    var cartItem: STRCartItem? = null
        set(value) {
            field = value
            // Setting null leaves the views showing the previous line.
            if (value != null) bind(value)
        }

    internal val titleView = AppCompatTextView(context).apply { setTextColor(Color.BLACK); maxLines = 2 }
    internal val priceView = LayoutFactory(context, 16)() as AppCompatTextView
    internal val oldPriceView = LayoutFactory(context, 15)() as AppCompatTextView
    internal val downButton = CartViewFactory(context, this, 0)() as AppCompatImageView
    internal val quantityView = CartViewFactory(context, this, 2)() as AppCompatTextView
    internal val upButton = CartViewFactory(context, this, 1)() as AppCompatImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(priceView)
            addView(oldPriceView)
        })
        val button = 32f.dpToPx()
        addView(downButton, LayoutParams(button, button))
        addView(quantityView, LayoutParams(button, LayoutParams.WRAP_CONTENT))
        addView(upButton, LayoutParams(button, button))
    }

    private fun bind(item: STRCartItem) {
        // A formatter from the host's product config takes precedence over the default one.
        val formatter = config.product.priceFormatter ?: DefaultPriceFormatter(context)
        quantityView.text = item.quantity.toString()
        // A null from the formatter shows as empty text instead of failing.
        priceView.text = formatter.format(item.item.currency, item.totalPrice) ?: ""
        oldPriceView.text = formatter.format(item.item.currency, item.oldTotalPrice) ?: ""
        oldPriceView.visibility = if (item.oldTotalPrice == null) View.GONE else View.VISIBLE
        // State 1 brings the buttons back after state 2 disabled them while the host's answer was
        // pending.
        setButtonState(this, 1, true)
        // LambdaDispatcher's last case (any kind past 28) sets the finished text on the title
        appendCartItems(0, SpannableStringBuilder(), titleView.textSize, listOf(item), LambdaDispatcher(titleView, 29))
    }

    /**
     * Shows [drawable], [textSize] high, in place of [key] in [builder].
     */
    fun replacePlaceholder(key: String, builder: SpannableStringBuilder, textSize: Float, drawable: Drawable) {
        val start = builder.indexOf(key)
        // A key that is not in the builder leaves the text unchanged.
        if (start < 0) return
        val height = textSize.toInt()
        // Keeps the icon's aspect ratio at the text height; for example, a 48×24 drawable at
        // textSize 16 becomes 32 wide. A drawable with no intrinsic height is drawn square.
        val width = if (drawable.intrinsicHeight > 0) drawable.intrinsicWidth * height / drawable.intrinsicHeight else height
        drawable.setBounds(0, 0, width, height)
        // The key shrinks to one character, so the span covers exactly start to start + 1.
        builder.replace(start, start + key.length, "\uFFFC")
        builder.setSpan(ImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Appends the cart line at [index] ("{index}PLACE_HOLDER", then quantity × title) and loads its
     * icon; the icon's CartTextAppender goes on with the next line. After the last line, icons that
     * failed leave no key behind and [spanStyle] gets the finished text.
     */
    fun appendCartItems(index: Int, builder: SpannableStringBuilder, textSize: Float, cartItemList: List<*>, spanStyle: ((Any?) -> Any?)?) {
        if (index >= cartItemList.size) {
            // Keys are deleted from last to first so the ranges of earlier matches stay valid;
            // "0PLACE_HOLDER 2 × Shoe" becomes "2 × Shoe".
            Regex("\\d+PLACE_HOLDER ?").findAll(builder).toList().asReversed().forEach { builder.delete(it.range.first, it.range.last + 1) }
            spanStyle?.invoke(builder)
            return
        }
        val line = cartItemList[index] as STRCartItem
        // The index prefix makes each line's key unique, so indexOf in replacePlaceholder finds
        // this line's key and not another's.
        builder.append("${index}PLACE_HOLDER ").append("${line.quantity} × ${line.item.title}")
        val callback = ImageLoadCallback(CartTextAppender(index, cartItemList, builder, this, textSize, spanStyle), 0)
        // A product with no image URL goes straight down the failure path, which still moves the
        // chain to the next line.
        val url = line.item.imageUrls.firstOrNull() ?: return callback.onFailure()
        Glide.with(context).asDrawable().load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = callback.onSuccess(resource, false)

            override fun onLoadFailed(errorDrawable: Drawable?) = callback.onFailure()

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    companion object {
        @JvmStatic
        fun currentQuantity(v: CartItemView): Int = v.cartItem?.quantity ?: 0

        /**
         * State 2 (waiting for the host's answer) disables both buttons at 30% opacity; state 1
         * enables them again.
         */
        @JvmStatic
        fun setButtonState(v: CartItemView, state: Int, isIncrease: Boolean) {
            for (button in listOf(v.downButton, v.upButton)) {
                // Any state other than 2 leaves both buttons enabled at full opacity.
                button.isEnabled = state != 2
                button.alpha = if (state == 2) 0.3f else 1f
            }
        }
    }
}
