package app.ui

import io.sentry.i0
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Sentry's JSON deserializer, run as Sentry runs it: parse the reader's document, then take the
 * value of the one token left.
 */
class HandlerListTest {
    private fun parse(json: String): Any? = HandlerList(ArrayList()).run {
        parseNode(i0(StringReader(json)))
        peek()?.value
    }

    @Test
    fun aNestedDocumentBecomesMapsAndLists() {
        val json = """{"a": [1, 2.5, "x", true, null, {"b": {}}], "c": {"d": []}, "e": 12345678901}"""
        val expected = mapOf(
            "a" to listOf(1, 2.5, "x", true, null, mapOf("b" to emptyMap<String, Any?>())),
            "c" to mapOf("d" to emptyList<Any?>()),
            "e" to 12345678901.0
        )
        assertEquals(expected, parse(json))
    }

    @Test
    fun aLongArrayIsReadWithoutRunningOutOfStack() {
        assertEquals(100_000, (parse((1..100_000).joinToString(",", "[", "]")) as List<*>).size)
    }
}
