/*
 * Holds one VariantItemView for a VariantListAdapter row, exposed through variantView, along with
 * its adapter.
 */
package peltedor.variants

import androidx.recyclerview.widget.RecyclerView

internal class VariantItemHolder(val adapter: VariantListAdapter, val variantItemView: VariantItemView) :
    RecyclerView.ViewHolder(variantItemView) {
    val variantView: VariantItemView
        get() = variantItemView
}
