/*
 * Callback that appends one JSON object for a product to the JsonArrayBuilder passed as its
 * argument, serializing the product with the presenter's configured language and country.
 */
package app.peltedor.ui

import com.appsamurai.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject

class ProductJsonSerializer(
    private val item: STRProductItem?,
    private val group: StoryGroupPresenter,
    private val switchId: Int,
) : (Any?) -> Unit {

    /**
     * The argument must be a JsonArrayBuilder; any other type fails the cast only after the object
     * has been built.
     */
    override fun invoke(o: Any?): Unit {
        when (switchId) {
            0 -> {
                // a missing product still adds an empty object
                val addObjectElement = buildJsonObject {
                    val items = item
                    if (items != null) {
                        items.serialize(
                            this,
                            group.config.language,
                            group.config.country
                        )
                    }
                }
                (o as JsonArrayBuilder).add(addObjectElement)
                return
            }

            else -> {
                // This branch requires a non-null item: a null product throws NullPointerException
                // here instead of adding an empty object.
                val addObjectElement = buildJsonObject {
                    item!!.serialize(
                        this,
                        group.config.language,
                        group.config.country
                    )
                }
                (o as JsonArrayBuilder).add(addObjectElement)
                return
            }
        }
    }
}
