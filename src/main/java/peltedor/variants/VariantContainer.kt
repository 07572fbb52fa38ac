package peltedor.variants

import android.content.Context
import android.widget.LinearLayout
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRProductVariant

internal class VariantContainer(
    context: Context,
    val config: PeltedorConfig,
    val onVariantSelection: (STRProductVariant) -> Unit,
) : LinearLayout(context) {

    private val variants = ArrayList<ProductVariantView>()

    init {
        orientation = VERTICAL
    }

    /**
     * Applies one click-enabled state to every variant view held in the list.
     */
    fun setSelectionState(hasSelfSelection: Boolean) {
        variants.forEach { variantView ->

            variantView.clickEnabled = hasSelfSelection
        }
    }
}
