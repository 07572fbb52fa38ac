/*
 * Exercises HandlerList in its several roles: a JSON tree builder, a spread builder for arrays,
 * collections and iterators, and a dispatcher of bind calls to matching extension handlers. It is
 * also tested as a class-based lookup and as first-match encoder and transcoder registries. Each
 * test builds its own HandlerList, either around a prepared ArrayList or from an Int.
 */
package app.ui

import android.view.View
import app.expression.Evaluator
import app.model.DivElement
import app.pairs.HandlerPair
import app.registry.EncoderEntry
import app.view.DivView
import com.bumptech.glide.load.Encoder
import com.yandex.mobile.ads.impl.xx1
import io.sentry.i0
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The libraries' handler lists (spread builder, DivKit, CameraX quirks, Glide registries) and
 * Sentry's JSON deserializer, run as Sentry runs it: parse, then take the last token's value.
 */
@RunWith(RobolectricTestRunner::class)
class HandlerListTest {
    /**
     * parse runs parseNode over a reader on the JSON string and then reads the value of the entry
     * that peek returns; if peek gives null, parse returns null.
     */
    private fun parse(json: String): Any? = HandlerList(ArrayList()).run {
        parseNode(i0(StringReader(json)))
        peek()?.value
    }

    @Test
    fun aNestedDocumentBecomesMapsAndLists() {
        // Small integers stay Int, 2.5 stays Double, and 12345678901, which is past the Int range,
        // comes back as the Double 12345678901.0; empty objects and empty arrays become an empty
        // map and an empty list.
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
        // The array of 100000 numbers guards against recursion per element, which would overflow
        // the thread's stack.
        assertEquals(100_000, (parse((1..100_000).joinToString(",", "[", "]")) as List<*>).size)
    }

    @Test
    fun spreadBuilderSpreadsArraysCollectionsAndIterators() {
        // add appends one item, while addAll spreads an array, a Collection, an Iterable and an
        // Iterator element by element; null adds nothing.
        val list = HandlerList(4).apply { add(0); addAll(arrayOf(1)); addAll(listOf(2)); addAll(Iterable { listOf(3).iterator() }); addAll(listOf(4).iterator()); addAll(null) }
        assertEquals(listOf<Any?>(0, 1, 2, 3, 4), list.items)
        // A plain Int is not something addAll can spread, so it throws
        // UnsupportedOperationException instead of adding it.
        assertTrue(runCatching { list.addAll(5) }.exceptionOrNull() is UnsupportedOperationException)
    }

    @Test
    fun divExtensionHandlersBindOnlyTheDivsTheyMatch() {
        val calls = mutableListOf<String>()
        // Each fake handler records its name for each hook, and match fixes what matches returns
        // for every div.
        fun handler(name: String, match: Boolean) = object : xx1 {
            override fun matches(div: DivElement) = match
            override fun beforeBindView(view: DivView, expressionResolver: Evaluator, rootView: View, div: DivElement) { calls += "before $name" }
            override fun bindView(view: DivView, expressionResolver: Evaluator, rootView: View, div: DivElement) { calls += "bind $name" }
            override fun unbindView(view: DivView, expressionResolver: Evaluator, rootView: View, div: DivElement) { calls += "unbind $name" }
        }
        // Handler b never matches, so none of its hooks may appear in calls.
        val list = HandlerList(arrayListOf<Any?>(handler("a", true), handler("b", false)))
        val view = object : DivView {}
        val resolver = object : Evaluator {}
        val root = View(RuntimeEnvironment.getApplication())
        val div = object : DivElement { override fun extensions() = listOf<Any?>("ext") }
        list.beforeBindView(view, resolver, root, div)
        list.bindViewHandlers(view, resolver, root, div)
        list.unbindViewHandlers(view, resolver, root, div)
        // A div whose extensions is null gets no bind calls, not even from handler a, which
        // matches every div.
        list.bindViewHandlers(view, resolver, root, object : DivElement { override fun extensions() = null })
        assertEquals(listOf("before a", "bind a", "unbind a"), calls)
    }

    /**
     * A two-level hierarchy, used to tell a lookup by exact class from a lookup by supertype.
     */
    open class Quirk : ExtensionHandler
    class SubQuirk : Quirk()

    @Test
    fun cameraQuirksAreFoundByExactClassOrBySupertype() {
        val sub = SubQuirk()
        val list = HandlerList(arrayListOf<Any?>(sub))
        /**
         * findHandler compares exact classes, so asking for the supertype finds nothing, while
         * hasHandlerOf and findHandlers also accept subclasses.
         */
        assertNull(list.findHandler(Quirk::class.java))
        assertSame(sub, list.findHandler(SubQuirk::class.java))
        assertTrue(list.hasHandlerOf(Quirk::class.java))
        assertFalse(list.hasHandlerOf(String::class.java))
        assertEquals(listOf<Any?>(sub), list.findHandlers(ExtensionHandler::class.java))
        /**
         * describeHandlers joins the simple class names with " | " in list order.
         */
        assertEquals("SubQuirk | Quirk", HandlerList.describeHandlers(HandlerList(arrayListOf<Any?>(sub, Quirk()))))
    }

    @Test
    fun glideRegistriesTakeTheFirstMatchingEntry() {
        // Both encoders always report success; only their identity is compared.
        val forAny = Encoder<Any> { _, _, _ -> true }
        val forNumber = Encoder<Number> { _, _, _ -> true }
        val encoders = HandlerList(arrayListOf<Any?>(EncoderEntry(Number::class.java, forNumber), EncoderEntry(Any::class.java, forAny)))
        // Entries are tried in list order and the first whose class is assignable from the asked
        // class wins: Integer matches Number before Any, and String matches only Any.
        assertSame(forNumber, encoders.getEncoder(Integer::class.java))
        assertSame(forAny, encoders.getEncoder(String::class.java))
        val transcoders = HandlerList(arrayListOf<Any?>(HandlerPair(Number::class.java, String::class.java), HandlerPair(Any::class.java, String::class.java)))
        // For Integer to CharSequence both pairs match, since String is a CharSequence, and each
        // adds the asked target class, giving it twice.
        assertEquals(listOf<Any?>(CharSequence::class.java, CharSequence::class.java), transcoders.matchHandlers(Integer::class.java, CharSequence::class.java))
        // With Number as the target, neither pair's String output fits, yet the result holds
        // Number once.
        assertEquals(listOf<Any?>(Number::class.java), transcoders.matchHandlers(Integer::class.java, Number::class.java))
    }
}
