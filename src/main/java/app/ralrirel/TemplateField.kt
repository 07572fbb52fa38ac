package app.ralrirel

/**
 * Base class representing a template field that maps to a product property
 * @param field The original field name as it appears in the template
 * @param type The numeric type code of the field
 */
open class TemplateField(
    open val field: String,
    val type: Int
)
