package app.storymerge

import app.ralrirel.FeedStoryTemplate
import app.ralrirel.ImageProductField
import app.ralrirel.ProductPlaceholder
import com.appsamurai.peltedor.config.PeltedorProductConfig
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Turns template stories of an automated-shoppable group into product stories: each product slot
 * of a template takes products from the host's feed, and its placeholders take their values.
 */
class ProductStoryMerger(private val config: PeltedorProductConfig) {

    /**
     * Fills the templates in order while the remaining products fit their slots, and removes the
     * products it used from [products]. A template whose slots can't all be filled is skipped.
     */
    fun mergeProducts(templates: List<FeedStoryTemplate>, products: MutableList<STRProductItem>): List<JSONObject> {
        val merged = ArrayList<JSONObject>()
        for (template in templates) {
            val picks = pick(template.placeholders, products) ?: continue
            var text = template.story.toString()
            picks.forEach { (placeholder, chosen) -> text = fill(text, placeholder, chosen) }
            val used = picks.flatMap { it.second }
            val story = JSONObject(text)
            story.put("story_id", template.story.optString("story_id") + "_" + used.joinToString("_") { it.productId })
            used.forEach { products.remove(it) }
            merged.add(story)
        }
        return merged
    }

    /**
     * One product per slot, or one to five for a slot that is only a products field; a slot with
     * a sale price field takes only products on sale. Null when some slot gets none.
     */
    private fun pick(placeholders: List<ProductPlaceholder>, products: List<STRProductItem>): List<Pair<ProductPlaceholder, List<STRProductItem>>>? {
        val taken = HashSet<STRProductItem>()
        return placeholders.map { placeholder ->
            val fitting = products.filter { product ->
                product !in taken && product !in placeholder.nonMatchingProducts &&
                    (!placeholder.hasSalePriceField || product.hasSpecialPrice())
            }
            val chosen = fitting.take(if (placeholder.isSingleProductsOnly) MAX_PRODUCTS else 1)
            if (chosen.isEmpty()) return null
            taken += chosen
            placeholder to chosen
        }
    }

    private fun fill(text: String, placeholder: ProductPlaceholder, chosen: List<STRProductItem>): String {
        var result = text
        val product = chosen.first()
        for (field in placeholder.fields) {
            val key = "@{${field.field}}"
            if (field.type == 9) {
                val list = JSONArray()
                chosen.forEach { list.put(JSONObject().put("productId", it.productId).put("productGroupId", it.productGroupId)) }
                result = result.replace("\"$key\"", list.toString())
                    .replace(key, escape(chosen.joinToString(",") { it.productId }))
                continue
            }
            val value = when (field.type) {
                1 -> product.title
                2 -> product.imageUrls.getOrNull((field as ImageProductField).id)
                3 -> product.url
                4 -> product.desc
                5 -> price(product, product.price)
                6 -> product.salesPrice?.let { price(product, it) }
                7 -> discount(product)
                8 -> product.ctaText
                10 -> product.productId
                11 -> product.productGroupId
                else -> null
            }
            result = result.replace(key, escape(value ?: ""))
        }
        return result
    }

    private fun price(product: STRProductItem, amount: Float): String =
        config.priceFormatter?.format(product.currency, amount)
            ?: String.format(Locale.US, "%.2f %s", amount, product.currency).trim()

    private fun discount(product: STRProductItem): String {
        val sale = product.salesPrice
        if (!product.hasSpecialPrice() || sale == null) return ""
        return "${((1 - sale / product.price) * 100).roundToInt()}%"
    }

    /** The text as it stands inside a JSON string. */
    private fun escape(value: String): String = JSONObject.quote(value).let { it.substring(1, it.length - 1) }

    companion object {
        const val MAX_PRODUCTS = 5
    }
}
