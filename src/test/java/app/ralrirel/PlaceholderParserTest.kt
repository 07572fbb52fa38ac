/*
 * Tests PlaceholderParser in two steps: parseField maps one placeholder name to a typed field or
 * to null, and groupFieldsByName scans the text and URL contents of a story's layers for @{...}
 * placeholders. It then buckets the parsed fields under their product key.
 */
package app.ralrirel

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceholderParserTest {
    private val parser = PlaceholderParser()

    @Test
    fun parseFieldGivesEachPlaceholderItsType() {
        assertEquals(1, parser.parseField("p_1_title")?.type)
        // An image name carries its index after the last underscore, here 2, and the product
        // segment can be a word such as shoe.
        assertEquals(ImageProductField("p_shoe_image_2", 2), parser.parseField("p_shoe_image_2"))
        assertEquals(5, parser.parseField("p_1_price")?.type)
        assertEquals(6, parser.parseField("p_1_s_price")?.type)
        assertEquals(8, parser.parseField("p_1_cta_text")?.type)
        // A letter-prefixed segment such as A1 parses too, giving a ProductsField with 1 and 5
        // beside the name.
        assertEquals(ProductsField("p_A1_products", 1, 5), parser.parseField("p_A1_products"))
        assertEquals(11, parser.parseField("p_1_pgid")?.type)
        // A name without the p_ prefix, or one with an unknown field word such as colour, gives
        // null rather than throwing.
        assertNull(parser.parseField("title"))
        assertNull(parser.parseField("p_1_colour"))
    }

    @Test
    fun groupFieldsByNameGroupsATemplateStoryByProduct() {
        val story = JSONObject(
            """{"id":"s1","layers":[
                {"type":"text","content":{"text":"@{p_1_title}"}},
                {"type":"image","content":{"url":"@{p_1_image_0}"}},
                {"type":"text","content":{"text":"@{p_2_price} was @{p_2_s_price}"}},
                {"type":"text","content":{"text":"@{p_3_colour}"}}]}"""
        )

        val fields = parser.groupFieldsByName(story)

        // Product 3 is still a key though its only placeholder has no type, so a product gets a
        // bucket even when none of its names parse.
        assertEquals(setOf("1", "2", "3"), fields.keys)
        assertEquals(listOf(1, 2), fields.getValue("1").map { it.type })
        // Both placeholders inside one text string are found, in the order they appear.
        assertEquals(listOf(5, 6), fields.getValue("2").map { it.type })
        assertTrue(fields.getValue("3").isEmpty())
        // Product 2's fields include p_2_s_price, so a ProductPlaceholder built from them reports
        // hasSalePriceField.
        assertTrue(ProductPlaceholder(fields.getValue("2"), linkedSetOf()).hasSalePriceField)
    }
}
