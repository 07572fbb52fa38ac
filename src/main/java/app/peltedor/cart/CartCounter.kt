package app.peltedor.cart

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.peltedor.binding.PropertyObserver
import com.appsamurai.peltedor.R
import util.dpToPx

/** A quantity with the button that acts on it; the button is off at zero. Setting [count] updates both. */
class CartCounter(context: Context) : LinearLayout(context) {
    private val countText = TextView(context)
    private val actionButton = ImageView(context).apply { setImageResource(R.drawable.str_ic_cart) }
    var count: Any? by PropertyObserver(this)

    init {
        addView(countText)
        // The placeholder has no size of its own
        addView(actionButton, LayoutParams(24f.dpToPx(), 24f.dpToPx()))
    }

    companion object {
        fun getCountText(counter: CartCounter) = counter.countText

        fun getActionButton(counter: CartCounter) = counter.actionButton
    }
}
