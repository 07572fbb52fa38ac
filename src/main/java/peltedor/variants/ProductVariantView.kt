/*
 * A horizontal list that shows a header label followed by variants sharing one name, using a
 * ConcatAdapter that puts the header adapter first. setup sorts the variants, hands them to the
 * variant adapter and sets the header text. The property setters forward click state, the
 * selection callback and the row height to the adapters, so they should be set before the list
 * first lays out.
 */
package peltedor.variants

import android.content.Context
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.SpacingDecoration
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRProductVariant
import display.ScreenMetrics as DeviceMetrics

internal class ProductVariantView(context: Context, config: PeltedorConfig) :
    RecyclerView(context, null, 0) {

    private val variantAdapter: VariantListAdapter = VariantListAdapter(config)

    internal val headerAdapter = HeaderAdapter(config)

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = ConcatAdapter(headerAdapter, variantAdapter)

        isNestedScrollingEnabled = false

        // Spacing is 3.35% of the screen width, truncated; for example, a 1080 px wide screen
        // gives 36.18, so 36 px.
        val halfSpacing = DeviceMetrics.screenBounds().width() * .0335
        addItemDecoration(SpacingDecoration(halfSpacing.toInt(), 2))
    }

    fun setup(items: List<STRProductVariant>){
        // Sorting by sortId makes the indices used by setSelectedItem match the displayed order;
        // the header takes the first sorted variant's name, or empty text when there are no items.
        val sortedVariants = items.sortedBy { variant -> variant.sortId }
        variantAdapter.variants = ArrayList(sortedVariants)
        headerAdapter.headerText = sortedVariants.firstOrNull()?.name ?: ""
        // The header reads its text only at bind time, so it needs this refresh to show the new
        // text.
        headerAdapter.notifyDataSetChanged()
    }

    internal var clickEnabled = true
        set(value) {
            field = value
            variantAdapter.clickEnabled = value
        }

    internal var onVariantSelection: ((STRProductVariant) -> Unit)? = null
        set(value) {
            field = value
            variantAdapter.onVariantSelection = value
        }

    internal var componentHeight = 0
        set(value) {
            variantAdapter.componentHeight = value
            headerAdapter.componentHeight = value
            field = value
        }

    /**
     * A null variant sets the selection to -1; a variant not found in the list by equals leaves
     * the selection as it was.
     */
    fun setSelectedItem(variant: STRProductVariant?) {
        if(variant == null) {
            variantAdapter.selectedIndex = -1
        }

        val variantIndex = variantAdapter.variants.indexOf(variant)
        if(variantIndex != -1){
            variantAdapter.selectedIndex = variantIndex
        }
    }
}
