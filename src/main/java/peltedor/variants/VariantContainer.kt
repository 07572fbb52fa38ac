/*
 * Builds a vertical stack of variant pickers, one ProductVariantView per variant name, each 40 dp
 * tall, all sharing the same selection callback. setSelectionState later turns clicking on or off
 * for every picker at once.
 */
package peltedor.variants

import android.content.Context
import android.widget.LinearLayout
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRProductVariant
import util.dpToPx

internal class VariantContainer(
    context: Context,
    val config: PeltedorConfig,
    val onVariantSelection: (STRProductVariant) -> Unit,
) : LinearLayout(context) {

    private val variants = ArrayList<ProductVariantView>()

    init {
        orientation = VERTICAL
    }

    fun setSelectionState(hasSelfSelection: Boolean) {
        variants.forEach { variantView ->

            variantView.clickEnabled = hasSelfSelection
        }
    }

    /**
     * One picker per variant name, in the order the names first come, with the [selected]
     * variant of that name marked.
     */
    fun setup(items: List<STRProductVariant>, selected: List<STRProductVariant>) {
        // Converted once and used both as each row's height and as each picker's componentHeight,
        // which is set before setup so the adapters size their views from it.
        val height = 40f.dpToPx()
        items.groupBy { it.name }.forEach { (name, named) ->
            val view = ProductVariantView(context, config)
            view.componentHeight = height
            view.onVariantSelection = onVariantSelection
            view.setup(named)
            view.setSelectedItem(selected.find { it.name == name })
            variants.add(view)
            // Each call appends new rows after any added by earlier calls.
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, height))
        }
    }
}
