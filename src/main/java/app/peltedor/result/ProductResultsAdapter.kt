package app.peltedor.result

import app.peltedor.binding.PropertyObserver
import app.peltedor.util.TextRowsAdapter
import com.appsamurai.peltedor.data.managers.product.STRProductItem

/**
 * Products found, a row per product group showing its last variant's title and price; setting
 * [results] updates only the rows that changed.
 */
class ProductResultsAdapter : TextRowsAdapter() {
    var results: Any? by PropertyObserver(this)

    override val rows get() = results as List<*>

    override fun text(entry: Any?) = ((entry as List<*>?)?.lastOrNull() as STRProductItem?)?.let { "${it.title} ${it.salesPrice ?: it.price}" }
}
