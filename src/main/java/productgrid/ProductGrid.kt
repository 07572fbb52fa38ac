package productgrid

import android.view.ViewGroup
import app.click.DualClickDispatcher
import app.peltedor.util.TextRowsAdapter
import com.appsamurai.peltedor.data.managers.product.STRProductItem

/** A cell of the product grid. */
typealias ProductGridHolder = TextRowsAdapter.Row

/** The products [items], each by its title; a tapped product goes to [onProductClick] (DualClickDispatcher's last case). */
class ProductGridAdapter(val items: List<STRProductItem>, val onProductClick: (STRProductItem) -> Unit) : TextRowsAdapter() {
    override val rows get() = items

    override fun text(entry: Any?) = (entry as STRProductItem).title

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        super.onCreateViewHolder(parent, viewType).also { it.text.setOnClickListener(DualClickDispatcher(9, this, it)) }
}
