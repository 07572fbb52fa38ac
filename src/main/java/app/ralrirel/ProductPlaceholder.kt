/*
 * Holds one prefix's fields and lazily flags a sale-price field (type 6) or a lone products field
 * (type 9).
 */
package app.ralrirel

data class ProductPlaceholder(
    val fields: List<TemplateField>,
    val nonMatchingProducts: LinkedHashSet<Any>
) {
    val hasSalePriceField by lazy {
        fields.find { it.type == 6 } != null // sale price field
    }

    val isSingleProductsOnly by lazy {
        fields.size == 1 && fields.all { it.type == 9 } // products field
    }
}
