package app.ralrirel

/**
 * Field representing multiple products
 */
data class ProductsField(
    override val field: String,
    val minProductCount: Int = 1,
    val maxProductCount: Int = 5
) : TemplateField(field, 9)
