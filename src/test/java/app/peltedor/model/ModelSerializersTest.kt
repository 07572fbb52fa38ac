/*
 * Checks the JSON forms of colours, enums and the hand-written model serializers in both
 * directions, using the library's configured Json. It covers round trips, fallbacks for unknown
 * values, defaults restored on decode and left out on encode, and failures when required fields
 * are missing.
 */
package app.peltedor.model

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import peltedor.deserializers.ColorPreset
import peltedor.deserializers.CornerStyle
import peltedor.routing.RouteResolver

/**
 * Colours, enums and the hand-written serializers, both ways.
 */
@RunWith(RobolectricTestRunner::class)
class ModelSerializersTest {
    private val json: Json = RouteResolver.resolve(FunctionRouter.ALPHA)

    @Suppress("UNCHECKED_CAST")
    private fun <T> roundTrip(serializer: KSerializer<*>, value: T): T {
        val text = json.encodeToString(serializer as KSerializer<T>, value)
        return json.decodeFromString(serializer, text)
    }

    @Test
    fun coloursRoundTripWithTheirAlpha() {
        // Transparent and partly transparent colours survive the round trip, so the alpha is
        // written out rather than dropped.
        for (color in listOf(Color.BLACK, Color.TRANSPARENT, 0x0AFFFFFF, 0x00FF0000, 0x7F123456)) {
            assertEquals(ColorWrapper(color), roundTrip(ColorWrapper.serializer, ColorWrapper(color)))
        }
        // A six-digit hex colour decodes with full alpha.
        assertEquals(ColorWrapper(0xFF112233.toInt()), json.decodeFromString(ColorWrapper.serializer, "\"#112233\""))
        assertThrows(IllegalArgumentException::class.java) { json.decodeFromString(ColorWrapper.serializer, "\"red-ish\"") }
    }

    @Test
    fun enumsRoundTripAndFallBack() {
        val all = listOf(
            CornerStyle.serializer to CornerStyle.entries, AnimatedBy.serializer to AnimatedBy.entries,
            AnimationDirection.serializer to AnimationDirection.entries, CtaType.serializer to CtaType.entries,
            StoryGroupType2.serializer to StoryGroupType2.entries, TooltipPlacement.serializer to TooltipPlacement.entries,
            RuleType.serializer to RuleType.entries, PinIcon.serializer to PinIcon.entries,
            Position.serializer to Position.entries, SizingMode.serializer to SizingMode.entries,
            TextAlignment.serializer to TextAlignment.entries, VerticalPosition.serializer to VerticalPosition.entries,
        )
        for ((serializer, values) in all) {
            for (value in values) assertEquals(value, roundTrip(serializer, value))
        }
        // CornerStyle writes null as the string none and reads none back as null.
        assertEquals("\"none\"", json.encodeToString(CornerStyle.serializer, null))
        assertNull(json.decodeFromString(CornerStyle.serializer, "\"none\""))
        // Unknown strings fall back to a value: AnimatedBy to Box and StoryGroupType2 to Short.
        // Position and VerticalPosition, below, give null instead.
        assertEquals(AnimatedBy.Box, json.decodeFromString(AnimatedBy.serializer, "\"?\""))
        assertEquals(StoryGroupType2.Short, json.decodeFromString(StoryGroupType2.serializer, "\"?\""))
        // TooltipPlacement is carried as a number: 9 decodes to UpMiddle, and UpLeft encodes as 2.
        assertEquals(TooltipPlacement.UpMiddle, json.decodeFromString(TooltipPlacement.serializer, "9"))
        assertEquals("2", json.encodeToString(TooltipPlacement.serializer, TooltipPlacement.UpLeft))
        assertTrue(TooltipPlacement.DownLeft.isBottomSide())
        assertNull(json.decodeFromString(Position.serializer, "\"middle\""))
        assertNull(json.decodeFromString(VerticalPosition.serializer, "\"side\""))
    }

    @Test
    fun pollLayerOmitsItsDefaultsAndRestoresThem() {
        // The raw string opens with a quote, so wrapping it in braces gives a valid object holding
        // only the required keys.
        val required = """"l_o_vote_count":1,"r_o_vote_count":2,"l_o_text":"L","r_o_text":"R","p_text":"P","o_h":0.5"""
        val light = json.decodeFromString(PeltedorPollLayerSerializer, "{$required}")

        // Absent fields take their defaults: scale 2, the bold flags true, and the light theme's
        // white and CC000000 colours.
        assertEquals(2, light.scale)
        assertTrue(light.hasTitle && light.isBold && light.pOptionIsBold)
        assertEquals(ColorWrapper(Color.WHITE), light.defaultPrimaryColor)
        assertEquals(ColorPreset.COLOR_CC000000.toColorWrapper(), light.defaultSecondaryColor)
        // Encoding writes back exactly the required keys, in their order, because every other
        // field still holds its default.
        assertEquals("{$required}", json.encodeToString(PeltedorPollLayerSerializer, light))

        val dark = json.decodeFromString(PeltedorPollLayerSerializer, """{$required,"theme":"Dark","scale":3,"is_bold":false,"primary_color":"#FF00FF00"}""")
        // defaultPrimaryColor stays the dark theme's black even though primary_color is given.
        assertEquals(ColorWrapper(Color.BLACK), dark.defaultPrimaryColor)
        val encoded = json.parseToJsonElement(json.encodeToString(PeltedorPollLayerSerializer, dark)).jsonObject
        // Beyond the required keys, only the four fields set away from their defaults are written.
        assertEquals(setOf("theme", "scale", "is_bold", "primary_color"), encoded.keys - json.parseToJsonElement("{$required}").jsonObject.keys)
        assertThrows(Exception::class.java) { json.decodeFromString(PeltedorPollLayerSerializer, """{"l_o_vote_count":1}""") }
    }

    @Test
    fun handWrittenSerializersKeepAbsentAndNullApart() {
        // An absent x takes 50, while an explicit null y stays null; the third field defaults to
        // 1.
        assertEquals(FocalData(50f, null, 1f), json.decodeFromString(FocalDataSerializer, """{"y":null}"""))
        // Encoding mirrors this: the null x is written out, while y at 50 and the third field at 1
        // are left out.
        assertEquals("""{"x":null}""", json.encodeToString(FocalDataSerializer, FocalData(null, 50f, 1f)))
        assertEquals(StoryGroupSponsoredData("t", null), json.decodeFromString(StoryGroupSponsoredDataSerializer, """{"tag":"t"}"""))
        // Conditions use one-letter keys; isSatisfied is read as well and is checked separately
        // from the constructor fields.
        val condition = json.decodeFromString(StoryConditionSerializer, """{"g":"g","s":"s","i":"i","r":{"p":3,"t":"select"},"t":"poll","isSatisfied":true}""")
        assertEquals(StoryCondition("g", "s", "i", Rule().apply { type = RuleType.SELECT; payload = 3 }, "poll"), condition)
        assertTrue(condition.isSatisfied)
        // A condition without its r rule fails to decode.
        assertThrows(Exception::class.java) { json.decodeFromString(StoryConditionSerializer, """{"g":"g","s":"s","i":"i","t":"x"}""") }
        val ad = json.decodeFromString(peltedor.model.PageRequestSerializer, """{"max":5,"filter":[1]}""")
        // An absent min comes back as 1 and an absent limit as Int.MAX_VALUE, and filter keeps its
        // raw JSON elements.
        assertEquals(listOf(1, 5, Int.MAX_VALUE), listOf(ad.min, ad.max, ad.limit))
        assertEquals(JsonPrimitive(1), ad.filter!![0])
    }
}
