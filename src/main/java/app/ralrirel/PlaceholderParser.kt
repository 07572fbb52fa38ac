/*
 * Scans a story's JSON text for @{p_<prefix>...} placeholders, groups them by their alphanumeric
 * prefix, and turns each field name into a TemplateField. The field's numeric type is set by which
 * suffix pattern matches the whole name. groupFieldsByName drives the scan and calls parseField
 * once per match.
 */
package app.ralrirel

import org.json.JSONObject

class PlaceholderParser {
    /**
     * Group 1 stops lazily at the first closing brace, so '@{p_a1_title}' gives field 'p_a1_title'
     * and prefix 'a1'.
     */
    private val placeholderPattern = Regex("""@\{(p_(\p{Alnum}+).+?)\}""")
    private val titlePattern = Regex("""p_\p{Alnum}+_title""")
    private val imagePattern = Regex("""p_\p{Alnum}+_image_(\d+)""")
    private val ctaPattern = Regex("""p_\p{Alnum}+_cta""")
    private val descPattern = Regex("""p_\p{Alnum}+_desc""")
    private val pricePattern = Regex("""p_\p{Alnum}+_price""")
    private val sPricePattern = Regex("""p_\p{Alnum}+_s_price""")
    private val discountPattern = Regex("""p_\p{Alnum}+_discount""")
    private val ctaTextPattern = Regex("""p_\p{Alnum}+_cta_text""")
    private val productsPattern = Regex("""p_\p{Alnum}+_products""")
    private val pgidPattern = Regex("""p_\p{Alnum}+_pgid""")
    private val pidPattern = Regex("""p_\p{Alnum}+_pid""")

    fun parseField(fieldName: String): TemplateField? {
        return when {
            titlePattern.matches(fieldName) -> TemplateField(fieldName,  1)
            imagePattern.matches(fieldName) -> {
                // Group 1 holds the trailing digits, so 'p_a1_image_3' gives id 3.
                val matchResult = imagePattern.find(fieldName) ?: return null
                ImageProductField(fieldName, matchResult.groupValues[1].toInt())
            }

            // Patterns must match the whole name, so 'p_a1_cta_text' skips this branch and gets
            // type 8.
            ctaPattern.matches(fieldName) -> TemplateField(fieldName, 3)
            descPattern.matches(fieldName) -> TemplateField(fieldName, 4)
            pricePattern.matches(fieldName) -> TemplateField(fieldName,5)
            sPricePattern.matches(fieldName) -> TemplateField(fieldName, 6)
            discountPattern.matches(fieldName) -> TemplateField(fieldName, 7)
            ctaTextPattern.matches(fieldName) -> TemplateField(fieldName, 8)
            // Products fields keep ProductsField's default count bounds.
            productsPattern.matches(fieldName) -> ProductsField(fieldName)
            pidPattern.matches(fieldName) -> TemplateField(fieldName, 10)
            pgidPattern.matches(fieldName) -> TemplateField(fieldName, 11)
            else -> null
        }
    }

    fun groupFieldsByName(storyJson: JSONObject): Map<String, MutableList<TemplateField>> {
        val fieldsMap = mutableMapOf<String, MutableList<TemplateField>>()

        try {
            // Matching runs on the serialized text, so placeholders in keys or nested values are
            // found too.
            val jsonStr = storyJson.toString()
            
            val matches = placeholderPattern.findAll(jsonStr)

            matches.forEach { match ->
                // group 1 is the whole field name, group 2 the product prefix
                val prefix = match.groupValues[2]
                // A prefix gets an entry even when parseField rejects its name, so lists may be
                // empty.
                if (!fieldsMap.containsKey(prefix)) {
                    fieldsMap[prefix] = mutableListOf()
                }
                
                parseField(match.groupValues[1])?.let { field ->
                    fieldsMap[prefix]?.add(field)
                }
            }
        } catch (e: Exception) {
            // Any exception drops the partial results.
            return emptyMap()
        }

        return fieldsMap
    }
}
