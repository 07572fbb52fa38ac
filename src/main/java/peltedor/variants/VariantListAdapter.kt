package peltedor.variants

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.DualClickDispatcher
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRProductVariant

/**
 * The variants of one name, one marked as selected. A click, while clicks are enabled, selects
 * the clicked variant and reports it to [onVariantSelection].
 */
internal class VariantListAdapter(private val config: PeltedorConfig) : RecyclerView.Adapter<VariantItemHolder>() {
    var variants: ArrayList<STRProductVariant> by ChangeObserver(ArrayList<STRProductVariant>(), this)

    var selectedIndex: Int by ChangeObserver(this)

    var clickEnabled = true

    var onVariantSelection: ((STRProductVariant) -> Unit)? = null

    /** [clickEnabled] and [onVariantSelection], by the names a variant's click reads them. */
    val isSelectable get() = clickEnabled
    val onVariantSelected get() = onVariantSelection

    var componentHeight = 0

    override fun getItemCount() = variants.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantItemHolder {
        val view = VariantItemView(parent.context, config, componentHeight)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, componentHeight)
        val holder = VariantItemHolder(this, view)
        view.setOnClickListener(DualClickDispatcher(4, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: VariantItemHolder, position: Int) {
        holder.variantItemView.bind(variants[position], position == selectedIndex)
    }
}
