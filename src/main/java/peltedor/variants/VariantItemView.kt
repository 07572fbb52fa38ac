/*
 * Builds a variant cell whose text size, width and padding are sized from a pixel height, and
 * restyles it on each bind.
 */
package peltedor.variants

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRProductVariant

/**
 * One variant's cell: its value in a frame that is thick and black when selected, and faded when
 * the variant is not available.
 */
internal class VariantItemView(context: Context, config: PeltedorConfig, height: Int) : AppCompatTextView(context) {
    lateinit var variantItem: STRProductVariant
        /**
         * Only bind sets this, so reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private set

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        // Sizes follow the height. For example, 100 px gives 35 px text, a minimum width of 100
        // and 25 px side padding.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.35f)
        typeface = config.story.interactiveTypeface
        minWidth = height
        setPadding(height / 4, 0, height / 4, 0)
    }

    fun bind(variant: STRProductVariant, selected: Boolean) {
        variantItem = variant
        text = variant.value
        isSelected = selected
        alpha = if (variant.isEnabled) 1f else 0.3f
        // Each bind builds a new frame. The stroke width is in pixels: 3 when selected, 1
        // otherwise.
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            setStroke(if (selected) 3 else 1, if (selected) Color.BLACK else Color.LTGRAY)
        }
    }
}
