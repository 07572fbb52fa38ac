package selectionlist

import android.view.ViewGroup
import app.click.DualClickDispatcher
import app.peltedor.util.TextRowsAdapter

/** A row of the selection list. */
typealias SelectionItemHolder = TextRowsAdapter.Row

/** A list of [items] to pick from, one text row each; a tapped row's item goes to [onItemClick] (DualClickDispatcher 5). */
class SelectionListAdapter(val items: List<Any?>) : TextRowsAdapter() {
    var onItemClick: ((Any?) -> Unit)? = null

    override val rows get() = items

    override fun text(entry: Any?) = entry?.toString()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        super.onCreateViewHolder(parent, viewType).also { it.text.setOnClickListener(DualClickDispatcher(5, this, it)) }
}
