package app.ralrirel

/**
 * Field representing a product image with a specific index
 */
data class ImageProductField(override val field: String, val id: Int) : TemplateField(field, 2)
