package productcard

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import peltedor.ui.CartItemHandler

/** Whether a product card is picked. */
class SelectionBox(context: Context) : View(context) {
    fun setSelectionState(selected: Boolean) {
        isSelected = selected
    }
}

/** How many of the card's product to buy. */
class QuantityView(context: Context) : TextView(context) {
    var quantity = 1
        set(value) {
            field = value
            text = value.toString()
        }
}

/**
 * A product's card: its [product], the quantity to buy, whether it is picked, and its button.
 * Buy Now (LazyViewFactory kind 5) hands the product and quantity to [onBuyNowClick] with the
 * handlers of the purchase's outcome.
 */
class ProductCardView(context: Context) : LinearLayout(context) {
    var product: STRProductItem? = null
    var onBuyNowClick: (STRProductItem, Int, (STRCart?) -> Unit, (STRCartEventResult?) -> Unit) -> Any = CartItemHandler.PRODUCT_INSTANCE
    private val selectionBox = SelectionBox(context)
    private val quantityView = QuantityView(context)
    private val button = Button(context)

    init {
        addView(selectionBox)
        addView(quantityView)
        addView(button)
    }

    companion object {
        fun getSelectionBox(view: ProductCardView) = view.selectionBox

        fun getQuantityView(view: ProductCardView) = view.quantityView

        fun getButton(view: ProductCardView): View = view.button

        fun setButtonAction(view: ProductCardView, action: View.OnClickListener) = view.button.setOnClickListener(action)
    }
}

/** Where the outcome of a card's purchase goes: the new cart, or the refusal. */
class ProductBuyCallbacks(val onSuccess: (STRCart?) -> Unit, val onFailure: (STRCartEventResult?) -> Unit)

/** A purchase's outcome for [holder]: kind 1 hands the new cart to onSuccess, kind 0 the refusal to onFailure. */
class ProductBuyResult(val callbacks: ProductBuyCallbacks, val holder: ProductCardView, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (kind == 1) callbacks.onSuccess(result as STRCart?) else callbacks.onFailure(result as STRCartEventResult?)
    }
}

/** The card button's action; kind 0 picks the card, or unpicks a picked one. */
class ProductCardCallback(val holder: ProductCardView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val box = ProductCardView.getSelectionBox(holder)
        box.setSelectionState(!box.isSelected)
    }
}
